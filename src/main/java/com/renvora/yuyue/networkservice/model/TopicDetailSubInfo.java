/*
 * Holds the reply to a request for one post inside a topic: a code and msg status pair plus a data
 * payload with the post content, its likers and its floor comments. As the sample shows, content
 * can carry inline HTML, such as an img tag whose src is a placeholder in braces, so it is not
 * plain text. Members expose only getters; values are written from outside and read back through
 * them. TopicDetailSubData owns a list of TopicComment and a list of this file's own LikeInfo, a
 * separate type from TopicDetailInfo.LikeInfo.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class TopicDetailSubInfo {

    /**
     * code : 000
     * data : {"comment":[{"content":"怎么不跟老王点？","id":"132","touid":"","ts":"2016-06-22 12:34:13","uid":"2"},{"content":"这就是楼层回复","id":"136","touid":"2","ts":"2016-06-23 14:11:20","uid":"25","useravatar":"res/user/default_avatar.jpg"}],"content":"跟老王点<img src='{group_dynamic_standardimg-130}'>","id":"127","is_self":1,"like":[{"uid":"2","useravatar":"res/user/2-20160622111230.jpg"}],"like_count":"1","ts":"2016-06-22 12:34:00","uid":"2"}
     * msg : Success
     */

    private String code;
    /**
     * comment : [{"content":"怎么不跟老王点？","id":"132","touid":"","ts":"2016-06-22 12:34:13","uid":"2"},{"content":"这就是楼层回复","id":"136","touid":"2","ts":"2016-06-23 14:11:20","uid":"25","useravatar":"res/user/default_avatar.jpg"}]
     * content : 跟老王点<img src='{group_dynamic_standardimg-130}'>
     * id : 127
     * is_self : 1
     * like : [{"uid":"2","useravatar":"res/user/2-20160622111230.jpg"}]
     * like_count : 1
     * ts : 2016-06-22 12:34:00
     * uid : 2
     */

    private TopicDetailSubData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public TopicDetailSubData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class TopicDetailSubData {
        private String content;
        private String id;
        /**
         * is_self is a String here, "1" in the sample, so checks must compare text, not an int as
         * TopicDetailInfo.TopicDeatailData does.
         */
        private String is_self;
        /**
         * like_count is a String; in the sample it is "1" and the like list holds exactly one
         * entry.
         */
        private String like_count;
        private String ts;
        private String uid;
        private String username;
        /**
         * content : 怎么不跟老王点？
         * id : 132
         * touid :
         * ts : 2016-06-22 12:34:13
         * uid : 2
         */

        private List<TopicComment> comment;
        /**
         * uid : 2
         * useravatar : res/user/2-20160622111230.jpg
         */

        private List<LikeInfo> like;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getIs_self() {
            return is_self;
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

        public List<TopicComment> getComment() {
            return comment;
        }

        public List<LikeInfo> getLike() {
            return like;
        }
    }


    /**
     * One comment under the post; touid is empty in the first sample entry and "2" in the second,
     * and useravatar is absent from the first, so both may be empty or null.
     */
    public static class TopicComment {

        /**
         * content : 怎么不跟老王点？
         * id : 132
         * touid :
         * ts : 2016-06-22 12:34:13
         * uid : 2
         * useravatar : res/user/default_avatar.jpg
         */

        private String content;
        private String id;
        private String touid;
        private String ts;
        private String uid;
        private String username;
        private String useravatar;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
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

        public String getUsername() {
            return username;
        }

        public String getUseravatar() { return useravatar; }
    }

    public static class LikeInfo {
        private String uid;
        private String useravatar;

        public String getUid() {
            return uid;
        }

        public String getUseravatar() { return useravatar; };

    }
}
