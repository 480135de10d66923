/*
 * Holds an int code and a data object whose one list, homepageTopics, holds topic records; each
 * topic has six text values and a list of tags, and each tag carries only a name.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** My topics reply. */
public class MineSenfBean {
    private int code;
    private SendTopicEntity data;

    public int getCode() {
        return code;
    }

    public SendTopicEntity getData() {
        return data;
    }

    public static class SendTopicEntity {
        /**
         * Reading a tag name goes three levels deep, for example
         * getData().getHomepageTopics().get(0).getTag().get(1).getName(); data and each list can
         * be null.
         */
        private List<HomepageTopicsEntity> homepageTopics;

        public List<HomepageTopicsEntity> getHomepageTopics() {
            return homepageTopics;
        }

        public static class HomepageTopicsEntity {
            private String topic_id;
            private String title;
            private String content;
            private String cover_img;
            /**
             * reply_count and update_ts are Strings, so sorting or summing by them needs parsing
             * first.
             */
            private String reply_count;
            private String update_ts;
            private List<TagEntity> tag;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCover_img() {
                return cover_img;
            }

            public String getReply_count() {
                return reply_count;
            }

            public String getUpdate_ts() {
                return update_ts;
            }

            public List<TagEntity> getTag() {
                return tag;
            }

            /**
             * Each tag is an object, not a String, so a tag's text is reached only through
             * getName().
             */
            public static class TagEntity {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
