/*
 * Models a reply of an integer code and a list of short message entries. Each entry gives the
 * sender's uid, name and avatar, the text and a time string.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** Private messages of users not followed. */
public class StrangerNewsBean {
    private int code;
    private List<SimpleEntity> data;

    public int getCode() {
        return code;
    }

    public List<SimpleEntity> getData() {
        return data;
    }

    /**
     * One message. Every field is a string with only a getter, so ts must be parsed before
     * messages can be ordered by time.
     */
    public static class SimpleEntity {
        private String from_uid;
        private String username;
        private String useravatar;
        private String content;
        private String ts;

        public String getFrom_uid() {
            return from_uid;
        }

        public String getUsername() {
            return username;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getContent() {
            return content;
        }

        public String getTs() {
            return ts;
        }
    }
}
