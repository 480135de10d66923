/*
 * Holds an int result code and a list of records, each with three text values that are read
 * through getters only.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Category list reply holding records. */
public class GalleryRecordList {
    /**
     * As an int, this reads 0 when nothing was set, so 0 cannot be told apart from an absent
     * value.
     */
    private int code;
    private ArrayList<DataDetail> data;

    public int getCode() {
        return code;
    }

    public ArrayList<DataDetail> getData() {
        return data;
    }

    public static class DataDetail {
        private String id;
        private String cover_img;
        private String serial_number;

        public String getId() {
            return id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getSerial_number() {
            return serial_number;
        }
    }
}
