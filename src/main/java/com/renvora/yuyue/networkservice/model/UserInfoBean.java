/*
 * Models a user info reply: an integer code and a UserInfoEntity with id, nickname, avatar, gender
 * and location.
 */
package com.renvora.yuyue.networkservice.model;

/** User info reply. */
public class UserInfoBean {
    private int code;
    private UserInfoEntity data;

    public int getCode() {
        return code;
    }

    public UserInfoEntity getData() {
        return data;
    }

    public static class UserInfoEntity {
        private String id;
        private String nickname;
        private String avatar;
        /**
         * Gender comes as a string, and this class maps it to no fixed set of values.
         */
        private String gender;
        private String location;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getLocation() {
            return location;
        }
    }
}
