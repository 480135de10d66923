/*
 * Holds the detail of one comment: a text code and message wrapping TopicCommentData, which
 * carries the comment's author, content, time, an is_self flag, a like count, a list of replies
 * (CommentInfo) and a list of likers (CommentLikeInfo). The outer class and CommentLikeInfo
 * declare getters only, so no method in them writes a field; TopicCommentData and CommentInfo have
 * a setter for every field. Each reply records its writer through uid, username and useravatar and
 * its target through touid, tousername and touseravatar.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class TopicCommentDetailBean {
    /**
     * code is text here, unlike the int code in MineTopicBean, so checks against it compare
     * strings.
     */
    private String code;
    private String msg;
    private TopicCommentData data;

    public String getCode() {
        return code;
    }

    public TopicCommentData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class TopicCommentData {
        private String id;
        private String uid;
        private String username;
        private String useravatar;
        private String content;
        private String ts;
        private String is_self;
        /**
         * like_count is kept as text and is not tied to the size of the like list; the two can
         * disagree and nothing reconciles them.
         */
        private String like_count;
        /**
         * Replies and likers are separate lists; either reads as null when never set, so check
         * before iterating.
         */
        private List<CommentInfo> comment;
        private List<CommentLikeInfo> like;

        public void setComment(List<CommentInfo> comment) {
            this.comment = comment;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public void setLike(List<CommentLikeInfo> like) {
            this.like = like;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
        }



        public List<CommentInfo> getComment() {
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

        public List<CommentLikeInfo> getLike() {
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

    /**
     * Each reply names its writer and its target; nothing checks that touid matches tousername or
     * that the target appears in the same list.
     */
    public static class CommentInfo {
        private String id;
        private String uid;
        private String username;
        private String useravatar;
        private String content;
        private String touid;
        private String tousername;
        private String ts;
        private String touseravatar;

        public void setTouseravatar(String touseravatar) {
            this.touseravatar = touseravatar;
        }
        public String getTouseravatar() {
            return touseravatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTouid(String touid) {
            this.touid = touid;
        }

        public void setTs(String ts) {
            this.ts = ts;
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

        public String getTousername() {
            return tousername;
        }

        public void setTousername(String tousername) {
            this.tousername = tousername;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getTouid() {
            return touid;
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

    }

    /**
     * Only uid and useravatar are held for a liker, and the class declares no setters.
     */
    public static class CommentLikeInfo {
        private String uid;
        private String useravatar;

        public String getUseravatar() {
            return useravatar;
        }

        public String getUid() {
            return uid;
        }
    }
}
