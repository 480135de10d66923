/*
 * Groups a list of GoodsComment entries with a text count, a text flag and one separate
 * FulisheComment; nothing here is parcelable except the list elements.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Comment list of a goods. */
public class GoodsComments {
    private ArrayList<GoodsComment> list;
    private String num;
    private String hasMsg;
    private FulisheComment officialComment;

    public ArrayList<GoodsComment> getList() {
        return list;
    }

    public String getNum() {
        return num;
    }

    public String getHasMsg() {
        return hasMsg;
    }

    public FulisheComment getOfficialComment() {
        return officialComment;
    }

    /**
     * A plain read-only record of three Strings; unlike GoodsComment, it does not implement
     * Parcelable.
     */
    public static class FulisheComment {
        private String cid;
        private String content;
        private String url;

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
