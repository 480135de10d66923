/*
 * Wraps the order list reply and exposes only its AllOrder payload. It has no code field.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.AllOrder;

/** Order list reply. */
public class OrderListBean {
    private AllOrder data;

    public AllOrder getData() {
        return data;
    }
}
