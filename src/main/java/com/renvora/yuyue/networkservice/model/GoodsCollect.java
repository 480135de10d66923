package com.renvora.yuyue.networkservice.model;

/** Collected goods. */
public class GoodsCollect {
    private String id;
    private String name;
    private String main_pic;
    private String price;
    private String real_price;
    private String shopname;
    private String source;
    private String tax;
    private String isShippingFree;
    private String purchaseType;
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getShopname() {
        return shopname;
    }

    public String getSource() {
        return source;
    }

    public String getTax() {
        return tax;
    }

    public String getIsShippingFree() {
        return isShippingFree;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
