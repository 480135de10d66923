/*
 * Holds one HTTP request result: the body text, the status code and a description, set together by
 * setWithData. CODE_FAILED takes the place of the status when no response came back.
 */
package com.renvora.frame.networkaccessor;

/**
 * 网络请求结果：返回的数据、HTTP状态码和描述
 */
public class NetworkResponse {

    /** 请求未完成（连接或读取出错） */
    public static final int CODE_FAILED = 90001;

    private String data;
    private int code;
    private String desc;

    public void setWithData(String data, int code, String desc) {
        this.data = data;
        this.code = code;
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
