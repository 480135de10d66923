/*
 * Wraps the pay types reply as a list of PayType entries. The list is null until something fills
 * it.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.PayType;

import java.util.List;

/** Pay types reply. */
public class PayTypeBean {
    private List<PayType> data;

    public List<PayType> getData() {
        return data;
    }
}
