/*
 * Holds a code, a message and a list of strings; with no setters, its private fields can change
 * only through reflection.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class GallerySearchBean {

    private int code;
    private String msg;
    private List<String> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
