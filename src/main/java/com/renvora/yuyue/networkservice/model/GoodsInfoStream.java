/*
 * A read-only record of seven Strings; num and price are text, so quantity and amount must be
 * parsed before any arithmetic, and absent values stay null.
 */
package com.renvora.yuyue.networkservice.model;

/** Goods line of a parcel in the logistics reply. */
public class GoodsInfoStream {
    private String goods_name;
    private String color;
    private String size;
    private String num;
    private String price;
    private String picid;
    private String unit;

    public String getGoods_name() {
        return goods_name;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    /**
     * picid holds a single text id, unlike the picids field in Goods and GoodsSuk.
     */
    public String getPicid() {
        return picid;
    }

    public String getUnit() {
        return unit;
    }
}
