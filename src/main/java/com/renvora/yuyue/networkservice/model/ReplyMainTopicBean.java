/*
 * Reply that holds only a string code and a message, with no data body.
 */
package com.renvora.yuyue.networkservice.model;

/** Reply of replymaintopic. */
public class ReplyMainTopicBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
