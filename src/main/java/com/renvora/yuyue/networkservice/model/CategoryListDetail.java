/*
 * Models the detail response for one picture: code and msg, then a data block with the picture's
 * own info, a list of GalleryItemGuide entries that each hold an image id and a list of priced
 * OtherMallInfoEntity records, and a list of related picture entries. All nested types are
 * non-static inner classes, so every instance is tied to an enclosing CategoryListDetail; code
 * that builds them by hand must write outer.new CategoryPicInfo() and similar. Every value apart
 * from code and the two Object fields is a String, so numbers and flags reach callers as text to
 * be parsed.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class CategoryListDetail {

    private String msg;
    private int code;
    /**
     * Stays null until set or filled; getData returns it as is, so callers must null-check before
     * reaching into picInfo or the lists.
     */
    private CategoryDetailData data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CategoryDetailData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public CategoryDetailData getData() {
        return data;
    }

    /**
     * Declared without static, so a CategoryDetailData keeps a hidden reference to the
     * CategoryListDetail that created it and cannot be constructed without one.
     */
    public class CategoryDetailData{

        private CategoryPicInfo picInfo;
        /**
         * Typed ArrayList rather than List in both field and setter, so callers holding another
         * List implementation must copy it into an ArrayList first.
         */
        private ArrayList<GalleryItemGuide> itemGuide;
        private ArrayList<GalleryPicsLikeInfo> picsLikeInfo;

        public CategoryPicInfo getPicInfo() {
            return picInfo;
        }

        public void setPicInfo(CategoryPicInfo picInfo) {
            this.picInfo = picInfo;
        }

        public ArrayList<GalleryItemGuide> getItemGuide() {
            return itemGuide;
        }

        public void setItemGuide(ArrayList<GalleryItemGuide> itemGuide) {
            this.itemGuide = itemGuide;
        }

        public ArrayList<GalleryPicsLikeInfo> getPicsLikeInfo() {
            return picsLikeInfo;
        }

        public void setPicsLikeInfo(ArrayList<GalleryPicsLikeInfo> picsLikeInfo) {
            this.picsLikeInfo = picsLikeInfo;
        }

    }


    /**
     * Pairs one image id with the OtherMallInfoEntity records listed for it; the inner list stays
     * null if never set, so check it before iterating.
     */
    public class GalleryItemGuide{

        private String imgid;
        private ArrayList<OtherMallInfoEntity> otherMallInfo;

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public void setOtherMallInfo(ArrayList<OtherMallInfoEntity> otherMallInfo) {
            this.otherMallInfo = otherMallInfo;
        }

        public String getImgid() {
            return imgid;
        }

        public ArrayList<OtherMallInfoEntity> getOtherMallInfo() {
            return otherMallInfo;
        }


    }

    /**
     * One priced record: identifiers (id, skuid, itemid, imgid), a url and image url, a source and
     * site name, and two prices. Every field is a String and has both a getter and a setter.
     */
    public class OtherMallInfoEntity {

        private String id;
        private String url;
        private String source;
        private String skuid;
        private String itemid;
        /**
         * Prices are text, so compare them only after parsing: as strings "9.90" sorts after
         * "10.00" because '9' is greater than '1'.
         */
        private String current_price;
        private String origin_price;
        private String img_url;
        private String imgid;
        private String site_name;

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getItemid() {
            return itemid;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImgid() {
            return imgid;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

    }

    /**
     * Has the same fields as CategoryList.DataDetail except link, yet is a distinct type, so one
     * cannot be passed where the other is expected without copying each field.
     */
    public class GalleryPicsLikeInfo{

        private String id;
        private String description;
        private String uid;
        private String imgid;
        private String praiseNum;
        private String userPicId;
        private String username;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getImgid() {
            return imgid;
        }

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getUserPicId() {
            return userPicId;
        }

        public void setUserPicId(String userPicId) {
            this.userPicId = userPicId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

    /**
     * Full info for the picture being shown, including uploader counts, resolution, an article
     * string and single category and tag label strings; every field has a getter and a setter.
     */
    public class CategoryPicInfo{

        private String id;
        private String description;
        private String uid;
        private String imgid;
        /**
         * space and type are Object, so they hold whatever value the filler supplies, be it a
         * string, number or map; test with instanceof before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object space;
        private Object type;
        /**
         * isLiked and isMine are string flags, not booleans; compare with equals and treat null as
         * unset, since a value never supplied leaves the field null.
         */
        private String isLiked;
        private String userPicId;
        private String username;
        /**
         * fansNum and focusNum are counts held as text and must be parsed before any arithmetic.
         */
        private String fansNum;
        private String focusNum;
        private String resolution;
        private String article;
        private String category_label;
        private String tag_label;

        public String getIsMine() {
            return isMine;
        }

        public void setIsMine(String isMine) {
            this.isMine = isMine;
        }

        /**
         * Declared after its accessors; field position has no effect in Java, so isMine is stored
         * like any other field.
         */
        private String isMine;

        public String getCategory_label() {
            return category_label;
        }

        public void setCategory_label(String category_label) {
            this.category_label = category_label;
        }

        public String getTag_label() {
            return tag_label;
        }

        public void setTag_label(String tag_label) {
            this.tag_label = tag_label;
        }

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

        public void setSpace(Object space) {
            this.space = space;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setIsLiked(String isLiked) {
            this.isLiked = isLiked;
        }

        public void setUserPicId(String userPicId) {
            this.userPicId = userPicId;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setFocusNum(String focusNum) {
            this.focusNum = focusNum;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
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

        public Object getSpace() {
            return space;
        }

        public Object getType() {
            return type;
        }

        public String getIsLiked() {
            return isLiked;
        }

        public String getUserPicId() {
            return userPicId;
        }

        public String getUsername() {
            return username;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getFocusNum() {
            return focusNum;
        }

        public String getArticle() {
            return article;
        }

        public String getResolution() {
            return resolution;
        }
    }
}
