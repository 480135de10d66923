/*
 * Models a reply made of an integer status code and a list of like entries. Each entry names the
 * user and their avatar, gives a time string, and names the house or topic the like concerns.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Like messages reply. */
public class NewsLikeBean {
    private int code;
    private ArrayList<LikeEntity> data;

    public int getCode() {
        return code;
    }

    public ArrayList<LikeEntity> getData() {
        return data;
    }

    /**
     * One like record. Every field is a string with only a getter, so code that reads ts as a time
     * must parse it first.
     */
    public static class LikeEntity {
        private String type;
        private String title;
        private String user_id;
        private String username;
        private String useravatar;
        private String ts;
        private String houseid;
        private String topic_id;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getTs() {
            return ts;
        }

        public String getHouseid() {
            return houseid;
        }

        public String getTopic_id() {
            return topic_id;
        }
    }
}
