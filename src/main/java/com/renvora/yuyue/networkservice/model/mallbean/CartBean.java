/*
 * Models the cart as a list of shops, each holding its goods lines and its own free-shipping,
 * free-tax and selected flags. Unlike most replies it has setters. The data list, a shop's goods
 * list, a shop's selection flag, and a good's count and selection flag can all be changed in place
 * after the reply is read. All flags are strings, not booleans.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import java.util.ArrayList;

/** Cart reply: goods grouped by shop. */
public class CartBean {
    private String code;
    private String msg;
    private ArrayList<Shop> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Shop> getData() {
        return data;
    }

    public void setData(ArrayList<Shop> data) {
        this.data = data;
    }

    public static class Shop {
        private String shopname;
        private String isShippingFree;
        private String isTaxFree;
        /**
         * Selection flags are strings on both Shop and Good. Nothing here keeps a shop's flag in
         * step with its goods' flags, so code that changes one must update the other.
         */
        private String isSelect;
        private ArrayList<Good> list;

        public String getShopname() {
            return shopname;
        }

        public String getIsShippingFree() {
            return isShippingFree;
        }

        public String getIsTaxFree() {
            return isTaxFree;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public ArrayList<Good> getList() {
            return list;
        }

        public void setList(ArrayList<Good> list) {
            this.list = list;
        }
    }

    public static class Good {
        private String goods_id;
        private String skuid;
        private String name;
        private String color;
        private String size;
        private String num;
        private String price;
        private String picid;
        /**
         * Stock is held as a string. Nothing here stops setNum from going above it, so callers
         * must compare the two after parsing both.
         */
        private String inventory;
        private String isSelect;

        public String getGoods_id() {
            return goods_id;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getNum() {
            return num;
        }

        /**
         * Stores the count as given, with no check against zero, negative values or inventory.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public String getPicid() {
            return picid;
        }

        public String getInventory() {
            return inventory;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }
    }
}
