/*
 * Holds the topic search reply. data splits the results into hot and normal lists of the same
 * SearchTopicInfo type. Every field of a topic is a String as received, including counts and
 * flags. Only is_liked, is_saved, like_count and saved_count have setters, so those four are the
 * fields that can change after the reply is read.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** Topic search reply: hot and normal topics. */
public class CommunitySearchTopicBean {
    private SearchTopic data;

    public SearchTopic getData() {
        return data;
    }

    /**
     * Both lists share one element type, so a single row layout can show either.
     */
    public static class SearchTopic {
        private List<SearchTopicInfo> hot;
        private List<SearchTopicInfo> normal;

        public List<SearchTopicInfo> getHot() {
            return hot;
        }

        public List<SearchTopicInfo> getNormal() {
            return normal;
        }
    }

    /**
     * One topic with its author uid, text, cover image and the current user's like and save state.
     */
    public static class SearchTopicInfo {
        private String id;
        private String uid;
        private String title;
        private String content;
        private String cover_img;
        /**
         * ts is kept as the received string, with no date parsing here.
         */
        private String ts;
        /**
         * is_liked and is_saved are string flags with setters, so the stored state can be changed
         * in place.
         */
        private String is_liked;
        private String is_saved;
        private String like_count;
        private String reply_count;
        private String saved_count;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTs() {
            return ts;
        }

        public String getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        public String getIs_saved() {
            return is_saved;
        }

        public void setIs_saved(String is_saved) {
            this.is_saved = is_saved;
        }

        public String getLike_count() {
            return like_count;
        }

        /**
         * Counts are strings, so raising one means parsing it, adding one and writing back a
         * string: "7" becomes "8".
         */
        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        /**
         * reply_count has no setter and keeps its received value.
         */
        public String getReply_count() {
            return reply_count;
        }

        public String getSaved_count() {
            return saved_count;
        }

        public void setSaved_count(String saved_count) {
            this.saved_count = saved_count;
        }
    }
}
