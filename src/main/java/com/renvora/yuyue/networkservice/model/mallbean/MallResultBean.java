/*
 * Holds the goods search reply: a code and a Data block with a list of result rows and a hasMsg
 * string. ResultGood is also the base of MallIndex.Index, so any change to its fields changes both
 * the search reply and the mall home reply.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.Goods;

import java.util.ArrayList;

/** Goods search reply. */
public class MallResultBean {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Starts null, since nothing initializes it, so check it before iterating.
         */
        private ArrayList<ResultGood> goodsList;
        private String hasMsg;

        public ArrayList<ResultGood> getGoodsList() {
            return goodsList;
        }

        public String getHasMsg() {
            return hasMsg;
        }
    }

    /**
     * Prices, tax and the shipping flag are all strings. Parse them before comparing or adding,
     * for example with StringUtil.parseDouble, which yields 0 for bad text.
     */
    public static class ResultGood {
        private String id;
        private String name;
        private String main_pic;
        private String price;
        private String real_price;
        private String shopname;
        private String source;
        private String tax;
        private String isShippingFree;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getShopname() {
            return shopname;
        }

        public String getSource() {
            return source;
        }

        public String getTax() {
            return tax;
        }

        public String getIsShippingFree() {
            return isShippingFree;
        }
    }
}
