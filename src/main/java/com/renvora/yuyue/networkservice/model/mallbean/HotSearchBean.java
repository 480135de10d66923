/*
 * Models the hot search reply: a string code and message, and a Data part with the list of search
 * words and a hasMsg flag string.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import java.util.ArrayList;

/** Hot search words reply. */
public class HotSearchBean {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not a static one, so each Data instance is tied to an enclosing
     * HotSearchBean instance.
     */
    public class Data {
        private ArrayList<String> list;
        private String hasMsg;

        public ArrayList<String> getList() {
            return list;
        }

        public void setList(ArrayList<String> list) {
            this.list = list;
        }

        public String getHasMsg() {
            return hasMsg;
        }
    }
}
