/*
 * Write-only description of one goods line for a new order: goods id, SKU id, count and the
 * buyer's words. All are strings set through setters, and no getters are defined here.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.Goods;

/** Goods line of a new order. */
public class ConfirmOrderBean {
    private String goodsid;
    private String skuid;
    private String num;
    private String words;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
