/*
 * Data holders for a grouped result: FoucesNewsBean wraps an int code, a message and a NewsEntity,
 * which groups a list of OrderListEntity records, a list of FocusMessageEntity records and four
 * counters. All fields are private and are reached only through getters and setters that store or
 * return them as is, without copies or checks. Nothing here derives values, so a field that is
 * never set reads as null, or 0 for the int fields.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;
import java.util.List;

public class FoucesNewsBean {
    private int code;
    private String msg;
    private NewsEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(NewsEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public NewsEntity getData() {
        return data;
    }

    /**
     * The counters mix types: like_count is an int, while comment_count, systemmsg_count and
     * privatemsg_count are Strings, so the three String counts must be parsed before any sum and
     * may be null when unset.
     */
    public static class NewsEntity {

        /**
         * The setters require an ArrayList while the getters return the same object typed as List,
         * so a caller that needs ArrayList methods must cast or copy.
         */
        private ArrayList<OrderListEntity> order_list;

        private ArrayList<FocusMessageEntity> focus_message;
        private String comment_count;
        private int like_count;
        private String systemmsg_count;
        private String privatemsg_count;

        public void setSystemmsg_count(String systemmsg_count) {
            this.systemmsg_count = systemmsg_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setPrivatemsg_count(String privatemsg_count) {
            this.privatemsg_count = privatemsg_count;
        }

        public void setFocus_message(ArrayList<FocusMessageEntity> focus_message) {
            this.focus_message = focus_message;
        }

        public void setOrder_list(ArrayList<OrderListEntity> order_list) {
            this.order_list = order_list;
        }

        public String getSystemmsg_count() {
            return systemmsg_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getPrivatemsg_count() {
            return privatemsg_count;
        }

        /**
         * Returns the stored list itself; edits made through it change this entity.
         */
        public List<FocusMessageEntity> getFocus_message() {
            return focus_message;
        }

        public List<OrderListEntity> getOrder_list() {
            return order_list;
        }

        /**
         * Each record keeps its own id apart from orderid, and is_read is a String flag rather
         * than a boolean, so readers must compare its text.
         */
        public static class OrderListEntity {
            private String id;
            private String orderid;
            private String content;
            private String create_time;
            private String is_read;

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * Stored as given; nothing limits is_read to particular values.
             */
            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getId() {
                return id;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIs_read() {
                return is_read;
            }
        }

        /**
         * One entry pairs message content and its ts time value with the sender's from_uid,
         * username and useravatar; ts is a String and is not parsed here.
         */
        public static class FocusMessageEntity {
            private String content;
            private String from_uid;
            private String username;
            private String useravatar;
            private String ts;

            public void setContent(String content) {
                this.content = content;
            }

            public void setTs(String ts) {
                this.ts = ts;
            }

            public void setFrom_uid(String from_uid) {
                this.from_uid = from_uid;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setUseravatar(String useravatar) {
                this.useravatar = useravatar;
            }

            public String getContent() {
                return content;
            }

            public String getTs() {
                return ts;
            }

            public String getFrom_uid() {
                return from_uid;
            }

            public String getUsername() {
                return username;
            }

            public String getUseravatar() {
                return useravatar;
            }
        }
    }
}
