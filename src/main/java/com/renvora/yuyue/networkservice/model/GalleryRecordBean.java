/*
 * Wraps a code and a list of id strings; unlike GalleryRecordList, the code here is text, so
 * compare it as a String.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Category list reply holding image ids. */
public class GalleryRecordBean {
    private String code;
    private ArrayList<String> data;

    public String getCode() {
        return code;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
