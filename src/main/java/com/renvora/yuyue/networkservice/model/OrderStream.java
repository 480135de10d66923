/*
 * Pairs a hasMsg text value with a list of PackageStreamInfo entries; both are plain stored
 * references, null until set, with no checks or copying.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class OrderStream {

    private String hasMsg;
    private ArrayList<PackageStreamInfo> packageInfo;

    public String getHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(String hasMsg) {
        this.hasMsg = hasMsg;
    }

    public ArrayList<PackageStreamInfo> getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(ArrayList<PackageStreamInfo> packageInfo) {
        this.packageInfo = packageInfo;
    }
}
