/*
 * Mall reply whose code, message and data are all plain strings, with no nested object.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Mall reply with a text data. */
public class BaseMallBean {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
