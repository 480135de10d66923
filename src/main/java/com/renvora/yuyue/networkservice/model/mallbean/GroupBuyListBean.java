/*
 * Models the group buy list reply: a string code and message, and a data part that holds the rows
 * plus a hasMsg flag string.
 */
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

    /** A group-buy row: a goods row with its sales and stock. */
    public static class GroupBuyItem extends MallResultBean.ResultGood {
        private String sales;
        private String inventory;

        public String getSales() {
            return sales;
        }

        public String getInventory() {
            return inventory;
        }
    }
}
