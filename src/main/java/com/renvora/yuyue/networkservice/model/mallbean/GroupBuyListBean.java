package com.renvora.yuyue.networkservice.model.mallbean;

import java.util.ArrayList;

/** Group buy list reply. */
public class GroupBuyListBean {
    private String code;
    private String msg;
    private GroupBuyData data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public GroupBuyData getData() {
        return data;
    }

    public static class GroupBuyData {
        private ArrayList<GroupBuyItem> list;
        private String hasMsg;

        public ArrayList<GroupBuyItem> getList() {
            return list;
        }

        public String getHasMsg() {
            return hasMsg;
        }
    }

    public static class GroupBuyItem {
        private String id;
        private String name;
        private String main_pic;
        private String price;
        private String real_price;
        private String sales;
        private String inventory;
        private String shopname;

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

        public String getSales() {
            return sales;
        }

        public String getInventory() {
            return inventory;
        }

        public String getShopname() {
            return shopname;
        }
    }
}
