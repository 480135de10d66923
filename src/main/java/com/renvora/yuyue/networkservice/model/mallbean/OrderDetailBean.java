/*
 * Wraps an order detail reply: a string code and an OrderDetail payload. Both are read-only and
 * null until something fills them.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.OrderDetail;

/** Order detail reply. */
public class OrderDetailBean {
    private String code;
    private OrderDetail data;

    public String getCode() {
        return code;
    }

    public OrderDetail getData() {
        return data;
    }
}
