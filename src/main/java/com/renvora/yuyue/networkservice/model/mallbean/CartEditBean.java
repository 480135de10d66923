/*
 * Names one cart line by goods id and SKU id and carries a new count. Only the count can be read
 * back, as a string.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Cart line with a new count. */
public class CartEditBean {
    private String goodsid;
    private String skuid;
    private String num;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
