/*
 * Models the reply to posting a comment: a string code, a message and the created comment in
 * ReplyTopicInfo. The code is a string here, while several other replies use an integer code.
 */
package com.renvora.yuyue.networkservice.model;

/** Reply of replytopic: the new comment. */
public class ReplyTopicBean {
    private String code;
    private String msg;
    private ReplyTopicInfo data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ReplyTopicInfo getData() {
        return data;
    }

    /**
     * The created comment: its id, author uid, text and time string, plus the uid, name and avatar
     * of the user it is addressed to.
     */
    public static class ReplyTopicInfo {
        private String id;
        private String uid;
        private String content;
        private String ts;
        private String touid;
        private String tousername;
        private String touseravatar;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getTs() {
            return ts;
        }

        public String getTouid() {
            return touid;
        }

        public String getTousername() {
            return tousername;
        }

        public String getTouseravatar() {
            return touseravatar;
        }
    }
}
