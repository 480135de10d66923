/*
 * Wraps a logistics reply: a string code plus an OrderStream payload, both read-only.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.OrderStream;

/** Logistics reply. */
public class SeeStreamBean {
    private String code;
    private OrderStream data;

    public String getCode() {
        return code;
    }

    public OrderStream getData() {
        return data;
    }
}
