/*
 * Describes one shipped parcel: the carrier name and tracking number, pass type and state, the
 * goods it contains and its list of transit steps.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** One parcel of the logistics reply. */
public class PackageStreamInfo {
    private String logisticsName;
    private String logisticsNum;
    private String passType;
    private String state;
    private ArrayList<GoodsInfoStream> goodsInfo;
    /**
     * Each parcel holds a list of steps, unlike OrderDetail, which keeps a single TransInfoStream.
     */
    private ArrayList<TransInfoStream> transInfo;

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public String getPassType() {
        return passType;
    }

    public String getState() {
        return state;
    }

    public ArrayList<GoodsInfoStream> getGoodsInfo() {
        return goodsInfo;
    }

    public ArrayList<TransInfoStream> getTransInfo() {
        return transInfo;
    }
}
