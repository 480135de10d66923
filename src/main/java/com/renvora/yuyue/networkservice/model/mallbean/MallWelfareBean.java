/*
 * Code and message of a welfare apply reply, the same two read-only fields that MallBaseBean has.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Welfare apply reply. */
public class MallWelfareBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
