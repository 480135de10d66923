/*
 * Holds the topic-square response: a code and msg status pair plus a TopicSquareInfo payload with
 * ad banners, top banners, home-page topics and group flags. Unlike the topic-detail models, the
 * outer class and most nested types have setters, so these objects can be built or edited in code
 * as well as read. TopicSquareInfo holds lists of HomePageTopic and TopBannersInfo, and each
 * HomePageTopic carries a list of TopicTag; every list is a concrete ArrayList field.
 * TopBannersInfo has only getters, so its values are set from outside.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class TopicSquareBean {

    private String code;
    private TopicSquareInfo data;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(TopicSquareInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public TopicSquareInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class TopicSquareInfo {
        /**
         * Raw ArrayList with no element type, so its items come back as Object and each reader
         * must cast them to whatever type the entries hold.
         */
        private ArrayList adBanners;
        private ArrayList<HomePageTopic> homepageTopics;
        private ArrayList<TopBannersInfo> topBanners;
        /**
         * allownewtopic is a String while isjoinedgroup is an int, so the two flags are tested
         * differently: one by text comparison, the other numerically.
         */
        private String allownewtopic;

        private int isjoinedgroup;
        /**
         * invitation_code_link has a getter but no setter, so unlike the other TopicSquareInfo
         * fields it cannot be set through this class's methods.
         */
        private String invitation_code_link;

        public void setAdBanners(ArrayList adBanners){
            this.adBanners = adBanners;
        }

        public void setHomepageTopics(ArrayList<HomePageTopic> homepageTopics){
            this.homepageTopics = homepageTopics;
        }

        public void setTopBanners(ArrayList<TopBannersInfo> topBanners){
            this.topBanners = topBanners;
        }

        public String getAllownewtopic() {
            return allownewtopic;
        }

        public void setAllownewtopic(String allownewtopic) {
            this.allownewtopic = allownewtopic;
        }

        public String getInvitation_code_link() {
            return invitation_code_link;
        }

        public void setIsjoinedgroup(int isjoinedgroup) {
            this.isjoinedgroup = isjoinedgroup;
        }

        public int getIsjoinedgroup() {
            return isjoinedgroup;
        }

        public ArrayList getAdBanners() {
            return adBanners;
        }

        public ArrayList<HomePageTopic> getHomepageTopics() {
            return homepageTopics;
        }


        public ArrayList<TopBannersInfo> getTopBanners() {
            return topBanners;
        }

    }


    /**
     * One topic card on the square. Counts (viewed_count, reply_count, like_count, saved_count)
     * are Strings, "7" in the sample, so changing one means parsing and writing back text:
     * like_count "7" plus one becomes "8" through setLike_count.
     */
    public static class HomePageTopic {
        /**
         * uid : 25
         * topic_id : 133
         * useravatar : res/user/default_avatar.jpg
         * title : 怎么跟老王打招呼？
         * update_ts : 2016-06-22 18:01:08
         * viewed_count : 7
         * content : 我们都来说说看
         * reply_count : 1
         * cover_img : /group/topic/25/topic.jpg
         * like_count : 7
         * is_liked : 0
         */

        private String uid;
        private String username;
        private String topic_id;
        /**
         * A relative path such as res/user/default_avatar.jpg in the sample, with no scheme or
         * host.
         */
        private String useravatar;
        private String title;
        /**
         * A date-time string in yyyy-MM-dd HH:mm:ss form in the sample, kept as text with no
         * parsing here.
         */
        private String update_ts;
        private String viewed_count;
        private String content;
        private String reply_count;
        /**
         * A relative path in the sample, like useravatar, with no scheme or host.
         */
        private String cover_img;
        private String like_count;
        /**
         * is_liked, is_focus and is_self are ints (is_liked is 0 in the sample), while is_saved is
         * a String, so code toggling these flags must use the matching type for each.
         */
        private int is_liked;
        private int is_focus;
        private String saved_count;
        private ArrayList<TopicTag> tag;
        private int is_self;
        private String is_saved;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUseravatar(String useravatar) {
            this.useravatar = useravatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public void setTag(ArrayList<TopicTag> tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public void setSaved_count(String saved_count) {
            this.saved_count = saved_count;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdate_ts(String update_ts) {
            this.update_ts = update_ts;
        }

        public void setViewed_count(String viewed_count) {
            this.viewed_count = viewed_count;
        }

        public void setIs_saved(String is_saved) {
            this.is_saved = is_saved;
        }

        public String getIs_saved() {
            return is_saved;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public String getSaved_count() {
            return saved_count;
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

        public String getCover_img() {
            return cover_img;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public int getIs_self() {
            return is_self;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getReply_count() {
            return reply_count;
        }

        public ArrayList<TopicTag> getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdate_ts() {
            return update_ts;
        }


        public String getViewed_count() {
            return viewed_count;
        }
    }

    /**
     * Banner for a group module; every value, including the group_topic_count and group_user_count
     * totals, is a String, and the class exposes only getters.
     */
    public static class TopBannersInfo{
        /**
         * description : 萌宠展示
         * img_id : 54
         * name : 萌宠展示
         * module_id : 1
         */

        private String description;
        private String img_id;
        private String name;
        private String module_id;
        private String group_topic_count;
        private String group_user_count;

        public String getDescription() {
            return description;
        }

        public String getGroup_topic_count() {
            return group_topic_count;
        }

        public String getGroup_user_count() {
            return group_user_count;
        }

        public String getImg_id() {
            return img_id;
        }

        public String getModule_id() {
            return module_id;
        }

        public String getName() {
            return name;
        }

}


    /**
     * Tag attached to a HomePageTopic through its tag list; id and name are both Strings with
     * plain setters and getters.
     */
    public static class TopicTag{
        private String id;
        private String name;

        public void setId(String id){
            this.id = id;
        }
        public void setName(String name){
            this.name = name;
        }
        public String getId(){
            return this.id;
        }
        public String getName(){
            return this.name;
        }

    }

}
