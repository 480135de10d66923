/*
 * Write-only pair of goods id and SKU id that names one cart line. It has setters but no getters.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Cart line to delete. */
public class CartDeleteBean {
    private String goodsid;
    private String skuid;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }
}
