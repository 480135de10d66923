package com.renvora.yuyue.networkservice.model;

/** Plain reply: code and msg. */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
