/*
 * Holds a code, a message and a list of DataBean entries, each with id, name and imgid; all fields
 * are private with getters only, so nothing in these classes assigns them.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class IdeabookCategory {

    private int code;
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String imgid;

        public String getId() {
            return id;
        }

        public String getImgid() {
            return imgid;
        }

        public String getName() {
            return name;
        }
    }
}
