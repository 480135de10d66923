/*
 * Holds one goods line of an order: ids, name, chosen color and size, count, price and picture id,
 * all as strings. It implements Parcelable so a line can be put into a Parcel. writeToParcel
 * writes the nine fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Goods line of an order. */
public class OrderGoods implements Parcelable {
    private String goods_id;
    private String goods_name;
    private String skuid;
    private String color;
    private String size;
    private String num;
    private String price;
    private String picid;
    private String purchaseType;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getPicid() {
        return picid;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.skuid);
        dest.writeString(this.color);
        dest.writeString(this.size);
        dest.writeString(this.num);
        dest.writeString(this.price);
        dest.writeString(this.picid);
        dest.writeString(this.purchaseType);
    }

    /**
     * No-arg constructor that leaves every field null.
     */
    public OrderGoods() {
    }

    protected OrderGoods(Parcel in) {
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.skuid = in.readString();
        this.color = in.readString();
        this.size = in.readString();
        this.num = in.readString();
        this.price = in.readString();
        this.picid = in.readString();
        this.purchaseType = in.readString();
    }

    public static final Parcelable.Creator<OrderGoods> CREATOR = new Parcelable.Creator<OrderGoods>() {
        @Override
        public OrderGoods createFromParcel(Parcel source) {
            return new OrderGoods(source);
        }

        @Override
        public OrderGoods[] newArray(int size) {
            return new OrderGoods[size];
        }
    };
}
