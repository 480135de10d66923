/*
 * Write-only goods id, SKU id and count for one cart line to order. No field can be read back
 * through this class.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Cart line to order. */
public class CartOrderBean {
    private String goodsid;
    private String skuid;
    private String num;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
