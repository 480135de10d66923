package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** Reply of addidea: data holds the new ideabook id. */
public class AddIdeabookBean {
    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
