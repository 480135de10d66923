/*
 * Maps the community search response: code and msg strings plus a SerachInfo holding two lists,
 * recommended users and hot search entries. Here code is a String, unlike the int code of
 * CategoryList, CategoryListDetail, CategroySearchList and Community, so it is compared with
 * equals rather than ==.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class CommunitySearchBean {

    private String code;
    private String msg;
    /**
     * Null until set or filled; check it before calling getRecommend or getHot_search.
     */
    private SerachInfo data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SerachInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public SerachInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Both lists stay null when never set and are returned as stored, with no copying, so changes
     * made through a returned list show in this object.
     */
    public static class SerachInfo {

        private List<RecommendInfo> recommend;

        private List<HotSerachInfo> hot_search;


        public List<HotSerachInfo> getHot_search() {
            return hot_search;
        }

        public List<RecommendInfo> getRecommend() {
            return recommend;
        }

        public void setHot_search(List<HotSerachInfo> hot_search) {
            this.hot_search = hot_search;
        }

        public void setRecommend(List<RecommendInfo> recommend) {
            this.recommend = recommend;
        }
    }

    /**
     * One recommended user: role, uid, description, avatar, name, create and last update times, a
     * follower count and an is_follow int that reads 0 when never set.
     */
    public static class RecommendInfo {
        private String role;
        private String uid;
        private String user_desc;
        private String useravatar;
        /**
         * The only public field in this class; it can be read or written directly as well as
         * through getUsername and setUsername.
         */
        public String username;
        private String last_update_ts;
        private String create_ts;
        private int is_follow;
        /**
         * fans_count is text; parse it before arithmetic and expect null when it was never filled.
         */
        private String fans_count;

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

    /**
     * A hot search entry: an id and the content string.
     */
    public static class HotSerachInfo {
        private String id;
        private String content;

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
