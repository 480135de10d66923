/*
 * Maps a response made of an int code, a message and a list of picture entries. Each entry gives
 * ids, a description, an uploader name and avatar id, a praise count and a link. No field has a
 * setter, so instances are filled reflectively, as by a JSON mapper, and are read-only to other
 * code.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class CategoryList {

    private String msg;
    private int code;

    private List<DataDetail> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataDetail> getData() {
        return data;
    }

    public static class DataDetail {

        private String id;
        private String description;
        private String uid;
        private String imgid;
        private String userPicId;
        private String username;
        /**
         * Kept as text, so the count needs parsing before any arithmetic, and null or non-numeric
         * input must be handled.
         */
        private String praiseNum;

        public String getLink() {
            return link;
        }

        private String link;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getUid() {
            return uid;
        }

        public String getImgid() {
            return imgid;
        }

        public String getUserPicId() {
            return userPicId;
        }

        public String getUsername() {
            return username;
        }

        public String getPraiseNum() {
            return praiseNum;
        }
    }
}
