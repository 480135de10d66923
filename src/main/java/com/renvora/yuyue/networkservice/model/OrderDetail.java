/*
 * Carries the full detail of one order: its state and shop, the times it was created, paid,
 * shipped and closed, the receiver's contact data, the price parts, one logistics step and its
 * goods lines. The class only exposes getters, so other code can read its fields but never change
 * them. Prices, counts and timestamps are all kept as strings.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Order detail. */
public class OrderDetail {
    private String orderId;
    private String state;
    private String shopname;
    private String createTime;
    private String payTime;
    private String deliveryTime;
    private String dealTime;
    /**
     * Both deadline values are held as strings, even though they are named timestamps, so code
     * that counts down to them has to parse them first.
     */
    private String payEndTimestamp;
    private String autoReceiveTimestamp;
    private String payType;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String receiverLocation;
    private String shippingPrice;
    private String taxPrice;
    private String totalPrice;
    private String words;
    private String tel;
    private String hasMsg;
    /**
     * A single TransInfoStream, not a list, unlike the per-parcel transInfo list in
     * PackageStreamInfo.
     */
    private TransInfoStream logistics;
    /**
     * Uses the same OrderGoods line type that Orders holds in its list.
     */
    private ArrayList<OrderGoods> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public String getShopname() {
        return shopname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getPayEndTimestamp() {
        return payEndTimestamp;
    }

    public String getAutoReceiveTimestamp() {
        return autoReceiveTimestamp;
    }

    public String getPayType() {
        return payType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverLocation() {
        return receiverLocation;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public String getTaxPrice() {
        return taxPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getWords() {
        return words;
    }

    public String getTel() {
        return tel;
    }

    public String getHasMsg() {
        return hasMsg;
    }

    public TransInfoStream getLogistics() {
        return logistics;
    }

    public ArrayList<OrderGoods> getGoodsList() {
        return goodsList;
    }
}
