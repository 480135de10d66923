/*
 * Read-only holder for the code and message of a mall reply that carries no payload.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Plain mall reply. */
public class MallBaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
