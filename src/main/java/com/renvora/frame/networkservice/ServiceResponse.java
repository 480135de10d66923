/*
 * Carries one service call's outcome: the parsed model, a return code that is either the HTTP
 * status or NetworkResponse.CODE_FAILED, and a description. Callers such as ViewModel treat 200 as
 * success.
 */
package com.renvora.frame.networkservice;

/**
 * Result of one service call: the parsed model, the HTTP return code and its description.
 */
public class ServiceResponse<T> {

    /**
     * Stays null until the model is set; for example, JsonHandler leaves it unset when the body
     * does not parse.
     */
    private T response;
    private int returnCode;
    private String returnDesc;
    private String operatCode;

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setOperatCode(String operatCode) {
        this.operatCode = operatCode;
    }
}
