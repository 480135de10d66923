/*
 * Holds a response envelope whose data is a single OtherInfoEntity, which pairs a user profile
 * (OtherInfoBean) with a list of that user's homepage topics, each topic carrying its own tag
 * list. Reading goes getData, then getUser_info or getHomepageTopics, then getTag per topic; any
 * step returns null if its setter was never called, so a caller walking the chain needs a null
 * check at each level. All members are plain setter or getter pairs with no conversion, validation
 * or copying.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class OtherTopicsBean {


    private String msg;
    private int code;
    /**
     * Unlike MineTopicBean, data here is one object, not a list.
     */
    private OtherInfoEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(OtherInfoEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public OtherInfoEntity getData() {
        return data;
    }

    public static class OtherInfoEntity {
        private OtherInfoBean user_info;
        /**
         * Topics are held as a List interface type and returned as the same reference that was
         * set, so changes made through the returned list show up in this entity.
         */
        private List<TopicsEntity> homepageTopics;

        public void setUser_info(OtherInfoBean user_info) {
            this.user_info = user_info;
        }

        public void setHomepageTopics(List<TopicsEntity> homepageTopics) {
            this.homepageTopics = homepageTopics;
        }

        public OtherInfoBean getUser_info() {
            return user_info;
        }

        public List<TopicsEntity> getHomepageTopics() {
            return homepageTopics;
        }

        /**
         * Largely mirrors MineTopicBean.MineTopicEntity but is a separate type: it has no is_focus
         * or is_specialTopic, and cover_img differs in type, so moving a topic between the two
         * means copying field by field.
         */
        public static class TopicsEntity {
            private String topic_id;
            private String uid;
            private String title;
            private String content;
            private String update_ts;
            private String reply_count;
            private String viewed_count;
            private String like_count;
            private String saved_count;
            /**
             * cover_img is an int here, so when never set it reads as 0, whereas the String
             * cover_img in MineTopicEntity reads as null.
             */
            private int cover_img;
            private String username;
            private String useravatar;
            private String module_name;
            /**
             * The three flags are ints defaulting to 0; the counts above stay text and need
             * parsing before any arithmetic.
             */
            private int is_self;
            private int is_liked;
            private int is_saved;
            /**
             * module_id and module_name are independent fields; nothing keeps one consistent with
             * the other.
             */
            private String module_id;
            private List<TagEntity> tag;

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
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

            public void setCover_img(int cover_img) {
                this.cover_img = cover_img;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setUseravatar(String useravatar) {
                this.useravatar = useravatar;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
            }

            public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
            }

            public void setIs_saved(int is_saved) {
                this.is_saved = is_saved;
            }

            public void setTag(List<TagEntity> tag) {
                this.tag = tag;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getModule_id() {
                return module_id;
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

            public int getCover_img() {
                return cover_img;
            }

            public String getUsername() {
                return username;
            }

            public String getUseravatar() {
                return useravatar;
            }

            public String getModule_name() {
                return module_name;
            }

            public int getIs_self() {
                return is_self;
            }

            public int getIs_liked() {
                return is_liked;
            }

            public int getIs_saved() {
                return is_saved;
            }

            public List<TagEntity> getTag() {
                return tag;
            }

            /**
             * Separate from MineTopicBean.MineTopicEntity.TagEntity despite identical fields, so a
             * tag list from one bean cannot be assigned to the other without converting each
             * element.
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
}
