/*
 * Holds a response envelope of a message, a numeric code and a list of system news items, each
 * with an id, sender and receiver uids, content and a timestamp, all as text. Accessors store and
 * return values unchanged, with no checks or copying.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;
import java.util.List;

public class SystemNewsBean {


    private String msg;
    private int code;
    private ArrayList<SystemNewsEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<SystemNewsEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * The field is an ArrayList but this getter is typed List; it returns the same reference, so a
     * caller can still modify the stored list.
     */
    public List<SystemNewsEntity> getData() {
        return data;
    }

    public static class SystemNewsEntity {
        private String id;
        private String from_uid;
        private String to_uid;
        private String content;
        /**
         * ts is text, so ordering items by time needs a parse first.
         */
        private String ts;

        public void setId(String id) {
            this.id = id;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getId() {
            return id;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getContent() {
            return content;
        }

        public String getTs() {
            return ts;
        }
    }
}
