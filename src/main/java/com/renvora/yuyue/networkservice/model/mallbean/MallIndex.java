/*
 * Holds the mall home reply: a code plus one Data block with six lists and two string fields.
 * Every field is private, with only a getter and no setter or constructor argument, so nothing in
 * these classes fills them. Banner, Adv and Category each carry an image id and a link. Goods rows
 * reuse the search result row through Index, so a field added to MallResultBean.ResultGood also
 * appears on the home goods list.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import java.util.ArrayList;

/** Mall home reply. */
public class MallIndex {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Every list starts null, since no field has an initializer, so a caller must check each list
     * before iterating it.
     */
    public static class Data {
        private ArrayList<Banner> banner;
        private ArrayList<Adv> advList;
        private ArrayList<Category> categoryList;
        private ArrayList<GoodsPic> goodsPicList;
        private ArrayList<Index> goodsList;
        private ArrayList<Welfare> welfareList;
        /**
         * The cart count is kept as text. Parse it leniently, for example with
         * StringUtil.parseInt, which gives 0 for empty or malformed text.
         */
        private String cartNum;
        private String group;

        public ArrayList<Banner> getBanner() {
            return banner;
        }

        public ArrayList<Adv> getAdvList() {
            return advList;
        }

        public ArrayList<Category> getCategoryList() {
            return categoryList;
        }

        public ArrayList<GoodsPic> getGoodsPicList() {
            return goodsPicList;
        }

        public ArrayList<Index> getGoodsList() {
            return goodsList;
        }

        public ArrayList<Welfare> getWelfareList() {
            return welfareList;
        }

        public String getCartNum() {
            return cartNum;
        }

        public String getGroup() {
            return group;
        }
    }

    /**
     * Banner, Adv and Category have the same two fields but are separate types, so one cannot be
     * passed where another is expected.
     */
    public static class Banner {
        private String img_id;
        private String link;

        public String getImg_id() {
            return img_id;
        }

        public String getLink() {
            return link;
        }
    }

    public static class Adv {
        private String img_id;
        private String link;

        public String getImg_id() {
            return img_id;
        }

        public String getLink() {
            return link;
        }
    }

    public static class Category {
        private String img_id;
        private String link;

        public String getImg_id() {
            return img_id;
        }

        public String getLink() {
            return link;
        }
    }

    public static class GoodsPic {
        private String id;
        private String main_pic;

        public String getId() {
            return id;
        }

        public String getMain_pic() {
            return main_pic;
        }
    }

    /** A goods row of the mall home, read as a search result row is. */
    public static class Index extends MallResultBean.ResultGood {
    }

    public static class Welfare {
        private String goodsid;
        private String picid;

        public String getGoodsid() {
            return goodsid;
        }

        public String getPicid() {
            return picid;
        }
    }
}
