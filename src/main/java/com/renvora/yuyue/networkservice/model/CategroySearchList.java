/*
 * Maps a search response: an int code, a message and a list of result entries. Each DataDetail
 * holds twenty String fields, each with a getter and a setter. They cover ids, description, status
 * and isbuy flags, tag, file type, orders, source, score, creation time, original image id, site,
 * three counts, uploader data and an ispraise flag. Numbers, times and flags therefore all arrive
 * as text.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class CategroySearchList {

    private String msg;
    private int code;

    private List<DataDetail> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDetail> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataDetail> getData() {
        return data;
    }

    /**
     * Static nested, unlike the inner classes of CategoryListDetail, so it can be created without
     * an enclosing CategroySearchList instance.
     */
    public static class DataDetail {

        private String id;
        private String description;
        private String uid;
        private String imgid;
        private String status;
        /**
         * status and isbuy are string flags: compare with equals, and a field never set stays
         * null, so check before calling methods on it.
         */
        private String isbuy;
        private String tag;
        private String file_type;
        /**
         * orders is plain text here, not the Orders type that AllOrder carries; only the name
         * matches.
         */
        private String orders;
        private String source;
        /**
         * score is text; parse it before ranking, since string order differs from numeric order
         * ("9" sorts after "10").
         */
        private String score;
        /**
         * createtime is kept as an unparsed string; nothing here converts it to a date.
         */
        private String createtime;
        private String origin_imgid;
        private String site;
        /**
         * like_count, focus_count and praiseNum are separate counts held as text; parse each
         * before arithmetic and expect null if the field was never filled.
         */
        private String like_count;
        private String focus_count;
        private String praiseNum;
        private String userPicId;
        private String username;
        /**
         * ispraise is a string flag; compare with equals and handle null.
         */
        private String ispraise;

        public void setId(String id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIsbuy(String isbuy) {
            this.isbuy = isbuy;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setOrigin_imgid(String origin_imgid) {
            this.origin_imgid = origin_imgid;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setFocus_count(String focus_count) {
            this.focus_count = focus_count;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setUserPicId(String userPicId) {
            this.userPicId = userPicId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getUid() {
            return uid;
        }

        public String getImgid() {
            return imgid;
        }

        public String getStatus() {
            return status;
        }

        public String getIsbuy() {
            return isbuy;
        }

        public String getTag() {
            return tag;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getOrders() {
            return orders;
        }

        public String getSource() {
            return source;
        }

        public String getScore() {
            return score;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOrigin_imgid() {
            return origin_imgid;
        }

        public String getSite() {
            return site;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getFocus_count() {
            return focus_count;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getUserPicId() {
            return userPicId;
        }

        public String getUsername() {
            return username;
        }

        public String getIspraise() {
            return ispraise;
        }
    }
}
