/*
 * Plain data holders for a people search result: an outer object with a string code, a message and
 * a SearchResult, which in turn holds two lists of SearchUserInfo entries. Every field is public
 * and also has a getter and setter that read or write it directly, with no checks or copies, so
 * code may use either form and both see the same value. No method computes anything, so unset
 * fields stay null and the int is_follow stays 0.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class CommunitySearchPeople {

    /**
     * code is a String here, while several sibling models in this package hold it as an int, so
     * compare it as text.
     */
    public String code;
    public String msg;
    public SearchResult data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(SearchResult data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public SearchResult getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    /**
     * Both lists use the same element type, SearchUserInfo; each getter returns the stored list
     * itself, so changes made through it show up in this object.
     */
    public static class SearchResult {

        public List<SearchUserInfo> recommend;

        public List<SearchUserInfo> searchuser;

        public void setRecommend(List<SearchUserInfo> recommend) {
            this.recommend = recommend;
        }

        public void setSearchuser(List<SearchUserInfo> searchuser) {
            this.searchuser = searchuser;
        }

        public List<SearchUserInfo> getSearchuser() {
            return searchuser;
        }

        public List<SearchUserInfo> getRecommend() {
            return recommend;
        }
    }

    /**
     * Counts and timestamps such as fans_count, create_ts and last_update_ts are kept as Strings
     * and need parsing before any arithmetic; is_follow is the only int field.
     */
    public static class SearchUserInfo {
        public String uid;
        public String user_desc;
        public String username;
        public String role;
        public String useravatar;
        public String fans_count;
        public String last_update_ts;
        public String create_ts;
        public int is_follow;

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

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_desc(String user_desc) {
            this.user_desc = user_desc;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
        }

        public void setUsername(String username) {
            this.username = username;
        }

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

        public String getUid() {
            return uid;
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
