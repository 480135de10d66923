/*
 * Holds a text code and a list of IdeaBookBean records; in each record, id and name can be set and
 * the other four values can only be read.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Ideabook list reply. */
public class Ideabook {
    private String code;
    private ArrayList<IdeaBookBean> data;

    public String getCode() {
        return code;
    }

    public ArrayList<IdeaBookBean> getData() {
        return data;
    }

    /**
     * This class is not static, so every instance keeps a hidden reference to an enclosing
     * Ideabook and must be made through one, as in ideabook.new IdeaBookBean(). Note that imgnum
     * is text, not a number.
     */
    public class IdeaBookBean {
        private String id;
        private String name;
        private String description;
        private String tag;
        private String imgnum;
        private String ideaImageid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public String getTag() {
            return tag;
        }

        public String getImgnum() {
            return imgnum;
        }

        public String getIdeaImageid() {
            return ideaImageid;
        }
    }
}
