/*
 * Describes one variant as nine text values and can be parceled. Unlike most records here, id,
 * goods_id, inventory and num have setters, so callers can edit an object and the next
 * writeToParcel sends the edited values. writeToParcel and the Parcel constructor share one field
 * order that must stay in step.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One SKU of a goods. */
public class GoodsSuk implements Parcelable {
    private String id;
    private String goods_id;
    private String color;
    private String size;
    private String price;
    private String inventory;
    private String picids;
    private String end_time;
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public String getInventory() {
        return inventory;
    }

    /**
     * No parsing or range check happens here, so any String, null included, is accepted and stored
     * as given.
     */
    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getPicids() {
        return picids;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getNum() {
        return num;
    }

    /**
     * Like inventory, this accepts any String, and the value goes out unchanged on the next parcel
     * write.
     */
    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.goods_id);
        dest.writeString(this.color);
        dest.writeString(this.size);
        dest.writeString(this.price);
        dest.writeString(this.inventory);
        dest.writeString(this.picids);
        dest.writeString(this.end_time);
        dest.writeString(this.num);
    }

    public GoodsSuk() {
    }

    protected GoodsSuk(Parcel in) {
        this.id = in.readString();
        this.goods_id = in.readString();
        this.color = in.readString();
        this.size = in.readString();
        this.price = in.readString();
        this.inventory = in.readString();
        this.picids = in.readString();
        this.end_time = in.readString();
        this.num = in.readString();
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<GoodsSuk> CREATOR = new Parcelable.Creator<GoodsSuk>() {
        @Override
        public GoodsSuk createFromParcel(Parcel source) {
            return new GoodsSuk(source);
        }

        @Override
        public GoodsSuk[] newArray(int size) {
            return new GoodsSuk[size];
        }
    };
}
