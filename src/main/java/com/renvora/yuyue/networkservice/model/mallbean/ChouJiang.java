/*
 * Models a reply with an integer code and a data part that holds a url string and a phone string,
 * both read-only.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Lottery reply. */
public class ChouJiang {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        private String tel;

        public String getUrl() {
            return url;
        }

        public String getTel() {
            return tel;
        }
    }
}
