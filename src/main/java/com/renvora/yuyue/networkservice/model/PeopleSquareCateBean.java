/*
 * Holds a response envelope of a code, a message and a list of groups, where each group
 * (SquareList) has a type label and a list of user entries (SquareInfo). A caller reads getData,
 * then per group getType and getList, then the fields of each SquareInfo; each getter returns the
 * stored reference or value untouched, so an unset list reads as null. Nothing here filters, sorts
 * or deduplicates users across groups.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;
import java.util.List;

public class PeopleSquareCateBean {
    private int code;
    private String msg;

    public List<SquareList> getData() {
        return data;
    }

    private List<SquareList> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<SquareList> data) {
        this.data = data;

    }


    public int getCode() {
        return code;
    }

    /**
     * Groups keep the order of the list that was set; type is free text and is not checked for
     * uniqueness across groups.
     */
    public static class SquareList {
        private String type;
        private ArrayList<SquareInfo> list;

        public ArrayList<SquareInfo> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public void setList(ArrayList<SquareInfo> list) {
            this.list = list;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * This SquareInfo is nested in PeopleSquareCateBean and is unrelated to
     * PeopleSquareInfo.SquareInfo, which holds category data instead of a user.
     */
    public static class SquareInfo {
        private String uid;
        private String create_ts;
        private String fans_count;
        /**
         * is_follow is the only int field and reads as 0 when unset; fans_count and the timestamps
         * are text and read as null.
         */
        private int is_follow;
        private String last_update_ts;
        private String role;
        private String useravatar;
        private String user_desc;


        public String getUid() {
            return uid;
        }

        public void setCreate_ts(String create_ts) {
            this.create_ts = create_ts;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setLast_update_ts(String last_update_ts) {
            this.last_update_ts = last_update_ts;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setUser_desc(String user_desc) {
            this.user_desc = user_desc;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Although declared near the end, username is an ordinary private field like the rest,
         * written by setUsername and read by getUsername.
         */
        private String username;

        public String getCreate_ts() {
            return create_ts;
        }

        public String getFans_count() {
            return fans_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getLast_update_ts() {
            return last_update_ts;
        }

        public String getRole() {
            return role;
        }

        public String getUser_desc() {
            return user_desc;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getUsername() {
            return username;
        }
    }
}
