/*
 * Holds a response envelope made of a message, a numeric code and a list of topic entries, each of
 * which carries its own list of tags. Every member is a plain setter or getter pair: nothing
 * validates, converts or copies, so a getter hands back exactly the reference or value last set,
 * and a caller holding the returned list can change what the bean holds. Unset object fields read
 * as null and unset int fields as 0, so a caller cannot tell a missing flag from an explicit 0.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class MineTopicBean {


    private String msg;
    private int code;
    /**
     * The list is stored and returned as the same reference; it is null until setData is called,
     * and an empty list stays empty rather than becoming null.
     */
    private ArrayList<MineTopicEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<MineTopicEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<MineTopicEntity> getData() {
        return data;
    }

    /**
     * One topic row. Counts and the update time are kept as text, so any arithmetic or sorting
     * needs a parse by the caller; compared as strings, "12" sorts after "100" because '2' is
     * greater than '0' at the second character.
     */
    public static class MineTopicEntity {
        private String topic_id;
        private String uid;
        private String title;
        private String content;
        private String update_ts;
        private String reply_count;
        private String viewed_count;
        private String like_count;
        private String saved_count;
        private String cover_img;
        private String module_id;
        private String username;
        private String useravatar;
        /**
         * The four is_ flags below are ints that read as 0 when never set, whereas is_specialTopic
         * is a String and reads as null.
         */
        private int is_liked;
        private int is_focus;
        private int is_self;
        private int is_saved;
        private String is_specialTopic;
        private String module_name;
        /**
         * Tags use the nested TagEntity below, a distinct type from the TagEntity nested in
         * OtherTopicsBean even though both hold only an id and a name.
         */
        private ArrayList<TagEntity> tag;

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUpdate_ts(String update_ts) {
            this.update_ts = update_ts;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public void setViewed_count(String viewed_count) {
            this.viewed_count = viewed_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setSaved_count(String saved_count) {
            this.saved_count = saved_count;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public void setIs_saved(int is_saved) {
            this.is_saved = is_saved;
        }

        public void setIs_specialTopic(String is_specialTopic) {
            this.is_specialTopic = is_specialTopic;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public void setTag(ArrayList<TagEntity> tag) {
            this.tag = tag;
        }

        public String getTopic_id() {
            return topic_id;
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

        public String getUpdate_ts() {
            return update_ts;
        }

        public String getReply_count() {
            return reply_count;
        }

        public String getViewed_count() {
            return viewed_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getSaved_count() {
            return saved_count;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getModule_id() {
            return module_id;
        }

        public String getUsername() {
            return username;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public int getIs_self() {
            return is_self;
        }

        public int getIs_saved() {
            return is_saved;
        }

        public String getIs_specialTopic() {
            return is_specialTopic;
        }

        public String getModule_name() {
            return module_name;
        }

        public ArrayList<TagEntity> getTag() {
            return tag;
        }

        /**
         * Plain id and name pair, both text; each reads as null until its setter runs, and nothing
         * ties the two together.
         */
        public static class TagEntity {
            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
