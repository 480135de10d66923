/*
 * Holds the reply to a topic-detail request: a code and msg status pair plus a data payload
 * carrying the topic, the users who liked it and its replies, each reply with its own like list.
 * Most field names match the keys in the sample JSON comments, underscores and spelling included,
 * so renaming a field breaks that match. Every member has only a getter, so nothing in these
 * classes sets a value; an object is filled from outside and then read through the getters. The
 * nested types form one tree: TopicDeatailData holds lists of LikeInfo and ReplytopicInfo, and
 * ReplytopicInfo reuses LikeInfo for its own likers.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class TopicDetailInfo {

    /**
     * code : 000
     * data : {"category_id":"9","content":null,"id":"134","is_self":0,"like":[],"like_cteount":"0","replytopic":[],"title":"大白！！！！","ts":"2016-06-22 18:23:33","uid":"2","useravatar":"res/user/default_avatar.jpg"}
     * msg : 获取成功
     */

    private String code;
    /**
     * category_id : 9
     * content : null
     * id : 134
     * is_self : 0
     * like : []
     * like_cteount : 0
     * replytopic : []
     * title : 大白！！！！
     * ts : 2016-06-22 18:23:33
     * uid : 2
     * useravatar : res/user/default_avatar.jpg
     */

    private TopicDeatailData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public TopicDeatailData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The topic itself; is_self is an int here, while ReplytopicInfo stores the same key as a
     * String, so the two cannot be checked or compared the same way.
     */
    public static class TopicDeatailData {
        private String category_id;
        private String content;
        private String id;
        private int is_self;
        /**
         * Kept as a String, "0" in the sample, so any arithmetic on it needs parsing first; note
         * the key spelling like_cteount differs from like_count used in ReplytopicInfo.
         */
        private String like_cteount;
        private String title;
        private String ts;
        private String uid;
        private String useravatar;
        private String username;
        private List<LikeInfo> like;
        private List<ReplytopicInfo> replytopic;

        public String getCategory_id() {
            return category_id;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getIs_self() {
            return is_self;
        }

        public String getLike_cteount() {
            return like_cteount;
        }

        public String getTitle() {
            return title;
        }

        public String getTs() {
            return ts;
        }

        public String getUid() {
            return uid;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getUsername() {
            return username;
        }

        public List<LikeInfo> getLike() {
            return like;
        }

        public List<ReplytopicInfo> getReplytopic() {
            return replytopic;
        }
    }

    /**
     * One liker; in the ReplytopicInfo sample the first like entry carries only uid, so useravatar
     * can stay unset (null) for some entries. This type is distinct from
     * TopicDetailSubInfo.LikeInfo despite the shared name.
     */
    public static class LikeInfo {
        private String useravatar;
        private String uid;

        public String getUseravatar() {
            return useravatar;
        }

        public String getUid() {
            return uid;
        }
    }



    public static class ReplytopicInfo {

        /**
         * comment : 哈哈~
         * content : 哈哈~
         * id : 120
         * is_self : 0
         * like : [{"uid":"2"},{"useravatar":"res/user/default_avatar.jpg","uid":"25"}]
         * like_count : 2
         * ts : 2016-06-22 22:04:00
         * uid : 25
         */

        private String comment;
        private String content;
        private String id;
        private String is_self;
        private String like_count;
        private String ts;
        private String uid;
        private String username;
        private List<LikeInfo> like;

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getIs_self() {
            return is_self;
        }

        public List<LikeInfo> getLike() {
            return like;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getTs() {
            return ts;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

    }
}
