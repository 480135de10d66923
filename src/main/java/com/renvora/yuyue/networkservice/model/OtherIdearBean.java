/*
 * Models a reply with an integer code and a data part that pairs another user's profile with the
 * list of their idea collections. OtherEntity nests both. IdeasEntity gives each collection's id,
 * owner id, name, description, image count and cover image id.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** Another user's ideabooks reply. */
public class OtherIdearBean {
    private int code;
    private OtherEntity data;

    public int getCode() {
        return code;
    }

    public OtherEntity getData() {
        return data;
    }

    public static class OtherEntity {
        private OtherInfoBean user_info;
        private List<IdeasEntity> ideas;

        public OtherInfoBean getUser_info() {
            return user_info;
        }

        public List<IdeasEntity> getIdeas() {
            return ideas;
        }

        /**
         * Every field is a string, the image count included, so any numeric use of imgNum needs
         * parsing and a null check.
         */
        public static class IdeasEntity {
            private String id;
            private String uid;
            private String name;
            private String description;
            private String imgNum;
            private String ideaImageid;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getImgNum() {
                return imgNum;
            }

            public String getIdeaImageid() {
                return ideaImageid;
            }
        }
    }
}
