/*
 * Adds a text purchaseType and a local selection flag to the inherited goods fields; only the flag
 * has a setter, and it starts false.
 */
package com.renvora.yuyue.networkservice.model;

import com.renvora.yuyue.networkservice.model.mallbean.MallResultBean;

/** Collected goods. */
public class GoodsCollect extends MallResultBean.ResultGood {
    private String purchaseType;
    private boolean isChecked;

    public String getPurchaseType() {
        return purchaseType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
