/*
 * Models the create order reply: a string code and message, plus a Data part with the new order's
 * id, its type and its total price, all strings. Nothing here can change these values after the
 * reply is read.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Create order reply. */
public class CreateOrederResultBean {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;
        private String orderType;
        private String totalPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
