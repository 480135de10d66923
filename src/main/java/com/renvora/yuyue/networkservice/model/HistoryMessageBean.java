/*
 * Data holder in which the outer object carries an int code, a message and an InfoEntity, which
 * holds an int is_shield value and the dialog list of MessageEntity records. Every accessor stores
 * or returns a field as is, with no copying or validation, so the list handed out by getDialog is
 * the same object kept inside. Unset fields read as null, and the int fields as 0.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class HistoryMessageBean {
    private int code;
    private String msg;
    private InfoEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(InfoEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public InfoEntity getData() {
        return data;
    }

    public static class InfoEntity {
        /**
         * is_shield is an int whose values are not checked here; when never set it reads 0.
         */
        private int is_shield;
        /**
         * Entries keep whatever order the list was given; nothing here sorts them by ts.
         */
        private ArrayList<MessageEntity> dialog;

        public void setIs_shield(int is_shield) {
            this.is_shield = is_shield;
        }

        public void setDialog(ArrayList<MessageEntity> dialog) {
            this.dialog = dialog;
        }

        public int getIs_shield() {
            return is_shield;
        }

        public ArrayList<MessageEntity> getDialog() {
            return dialog;
        }

        /**
         * Each record carries both sides of an exchange, sender and receiver, each with uid, name
         * and avatar, so one record is enough to show either party.
         */
        public static class MessageEntity {
            /**
             * id is a String like every other field of this record, so ids and the ts value
             * compare as text unless parsed first.
             */
            private String id;
            /**
             * 消息内容
             */
            private String content;
            /**
             * 从谁来
             */
            private String from_uid;
            /**
             * 发给谁
             */
            private String to_uid;
            /**
             * 时间戳
             */
            private String ts;
            /**
             * 消息来自的人
             */
            private String from_username;
            /**
             * 消息来自人的头像
             */
            private String from_useravatar;
            /**
             * 目标人
             */
            private String to_username;
            /**
             * 目标人的头像
             */
            private String to_useravatar;

            public void setId(String id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setFrom_uid(String from_uid) {
                this.from_uid = from_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            /**
             * ts is stored as given; any conversion to a time is left to the caller.
             */
            public void setTs(String ts) {
                this.ts = ts;
            }

            public void setFrom_username(String from_username) {
                this.from_username = from_username;
            }

            public void setFrom_useravatar(String from_useravatar) {
                this.from_useravatar = from_useravatar;
            }

            public void setTo_username(String to_username) {
                this.to_username = to_username;
            }

            public void setTo_useravatar(String to_useravatar) {
                this.to_useravatar = to_useravatar;
            }

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getFrom_uid() {
                return from_uid;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public String getTs() {
                return ts;
            }

            public String getFrom_username() {
                return from_username;
            }

            public String getFrom_useravatar() {
                return from_useravatar;
            }

            public String getTo_username() {
                return to_username;
            }

            public String getTo_useravatar() {
                return to_useravatar;
            }
        }
    }
}
