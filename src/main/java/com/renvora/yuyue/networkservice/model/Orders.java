/*
 * Represents one entry of an order list: shop, state, comment flag, contact phone, totals and its
 * goods lines. It is Parcelable: it writes nine strings and then the goods list, and reads them
 * back in exactly that order. The lines are written with writeTypedList and rebuilt with
 * OrderGoods.CREATOR, so OrderGoods must stay Parcelable.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** One order of the order list. */
public class Orders implements Parcelable {
    private String orderId;
    private String shopName;
    private String state;
    private String isComment;
    private String tel;
    private String totalNum;
    private String totalPrice;
    private String totalShipping;
    private String totalTax;
    private ArrayList<OrderGoods> list;

    public String getOrderId() {
        return orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getState() {
        return state;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getTel() {
        return tel;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalShipping() {
        return totalShipping;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public ArrayList<OrderGoods> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.shopName);
        dest.writeString(this.state);
        dest.writeString(this.isComment);
        dest.writeString(this.tel);
        dest.writeString(this.totalNum);
        dest.writeString(this.totalPrice);
        dest.writeString(this.totalShipping);
        dest.writeString(this.totalTax);
        // writeTypedList writes the element count first, or -1 for a null list, and then each
        // OrderGoods through its own writeToParcel. A null list therefore comes back as null.
        dest.writeTypedList(this.list);
    }

    public Orders() {
    }

    protected Orders(Parcel in) {
        this.orderId = in.readString();
        this.shopName = in.readString();
        this.state = in.readString();
        this.isComment = in.readString();
        this.tel = in.readString();
        this.totalNum = in.readString();
        this.totalPrice = in.readString();
        this.totalShipping = in.readString();
        this.totalTax = in.readString();
        // Must stay last to match writeToParcel. createTypedArrayList reads the count and builds
        // each element with OrderGoods.CREATOR, and it returns null when -1 was written.
        this.list = in.createTypedArrayList(OrderGoods.CREATOR);
    }

    public static final Parcelable.Creator<Orders> CREATOR = new Parcelable.Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel source) {
            return new Orders(source);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };
}
