/*
 * Maps the community home response: code and msg around a DataEntity that bundles isLogin and
 * isjoinedgroup flags, an allownewtopic int and an invitation link. It also holds three lists for
 * homepage topics, top banners and ad banners. Each topic holds counts, author data, self, liked,
 * focus and saved flags, a module name and a list of tags. Flags come in two forms: is_self,
 * is_liked, is_focus and allownewtopic are ints that default to 0 when never set. isLogin,
 * isjoinedgroup and is_saved are Strings that default to null, so each kind must be tested in its
 * own way.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;
import java.util.List;

public class Community {

    private String msg;
    private int code;

    /**
     * Null until set or filled; getData returns the reference unchanged, so read it once and
     * null-check before using its lists.
     */
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, as are all types under it, so each can be built directly, e.g. new
     * Community.DataEntity.HomepageTopicsEntity(), with no enclosing instance.
     */
    public static class DataEntity {
        private String invitation_code_link;
        private String isLogin;
        /**
         * An int, so a value missing from the data reads as 0 rather than null, and that cannot be
         * told apart from an explicit 0.
         */
        private int allownewtopic;
        private String isjoinedgroup;
        /**
         * homepageTopics is typed ArrayList in field, setter and getter, while the two banner
         * lists use List; a caller with another List type must copy it into an ArrayList before
         * calling setHomepageTopics.
         */
        private ArrayList<HomepageTopicsEntity> homepageTopics;
        private List<TopBannersEntity> topBanners;
        private List<AdBannersEntity> adBanners;

        public String getInvitation_code_link() {
            return invitation_code_link;
        }

        public void setInvitation_code_link(String invitation_code_link) {
            this.invitation_code_link = invitation_code_link;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public int getAllownewtopic() {
            return allownewtopic;
        }

        public void setAllownewtopic(int allownewtopic) {
            this.allownewtopic = allownewtopic;
        }

        public void setIsjoinedgroup(String isjoinedgroup) {
            this.isjoinedgroup = isjoinedgroup;
        }

        public void setHomepageTopics(ArrayList<HomepageTopicsEntity> homepageTopics) {
            this.homepageTopics = homepageTopics;
        }

        public void setTopBanners(List<TopBannersEntity> topBanners) {
            this.topBanners = topBanners;
        }

        public void setAdBanners(List<AdBannersEntity> adBanners) {
            this.adBanners = adBanners;
        }

        public String getIsjoinedgroup() {
            return isjoinedgroup;
        }

        public ArrayList<HomepageTopicsEntity> getHomepageTopics() {
            return homepageTopics;
        }

        public List<TopBannersEntity> getTopBanners() {
            return topBanners;
        }

        public List<AdBannersEntity> getAdBanners() {
            return adBanners;
        }

        /**
         * One homepage topic: ids, title, content, update time, reply, view, like and saved counts
         * as text, cover image, author name and avatar, flags and tags.
         */
        public static class HomepageTopicsEntity {

            private String topic_id;
            private String uid;
            private String title;
            private String content;
            /**
             * update_ts is a raw string; nothing here parses it into a time value.
             */
            private String update_ts;
            /**
             * Counts are text and need parsing; a missing one stays null, so guard before
             * Integer.parseInt, which throws NumberFormatException on null.
             */
            private String reply_count;
            private String viewed_count;
            private String like_count;
            private String saved_count;
            private String cover_img;
            private String username;
            private String useravatar;
            /**
             * is_self and is_liked are ints defaulting to 0, unlike is_saved below, which is a
             * String defaulting to null; test the ints with == and the String with equals.
             */
            private int is_self;
            private int is_liked;
            private String is_saved;
            private String module_name;

            public String getModule_name() {
                return module_name;
            }

            public void setModule_name(String module_name) {
                this.module_name = module_name;
            }

            /**
             * Declared among the methods; placement has no effect, and like the other int flags it
             * reads 0 when never set.
             */
            private int is_focus;

            public void setIs_saved(String is_saved) {
                this.is_saved = is_saved;
            }

            public String getIs_saved() {
                return is_saved;
            }

            /**
             * Tag list for the topic; stays null when never set, so iterate only after a null
             * check.
             */
            private List<TagEntity> tag;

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

            public void setUsername(String username) {
                this.username = username;
            }

            public void setUseravatar(String useravatar) {
                this.useravatar = useravatar;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
            }

            public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public void setTag(List<TagEntity> tag) {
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

            public String getUsername() {
                return username;
            }

            public String getUseravatar() {
                return useravatar;
            }

            public int getIs_self() {
                return is_self;
            }

            public int getIs_liked() {
                return is_liked;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public List<TagEntity> getTag() {
                return tag;
            }

            /**
             * A tag as an id and name pair, both strings.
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

        /**
         * A top banner entry: module id, name, description, image id and the group's user and
         * topic counts, all as Strings with getters and setters.
         */
        public static class TopBannersEntity {

            private String module_id;
            private String name;
            private String description;
            private String img_id;
            /**
             * Group counts are text; parse them before any arithmetic or numeric comparison.
             */
            private String group_user_count;
            private String group_topic_count;

            public String getGroup_user_count() {
                return group_user_count;
            }

            public void setGroup_user_count(String group_user_count) {
                this.group_user_count = group_user_count;
            }

            public String getGroup_topic_count() {
                return group_topic_count;
            }

            public void setGroup_topic_count(String group_topic_count) {
                this.group_topic_count = group_topic_count;
            }

            public void setModule_id(String module_id) {
                this.module_id = module_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setImg_id(String img_id) {
                this.img_id = img_id;
            }

            public String getModule_id() {
                return module_id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getImg_id() {
                return img_id;
            }
        }

        /**
         * An ad banner: a link and an image id, both strings.
         */
        public static class AdBannersEntity {

            private String link;
            private String img_id;

            public void setLink(String link) {
                this.link = link;
            }

            /**
             * Stores into img_id even though its name says image_id; the matching getter is
             * getImg_id.
             */
            public void setImage_id(String img_id) {
                this.img_id = img_id;
            }

            public String getLink() {
                return link;
            }

            public String getImg_id() {
                return img_id;
            }
        }
    }
}
