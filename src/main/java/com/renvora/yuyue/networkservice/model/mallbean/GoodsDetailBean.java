/*
 * Holds a goods detail reply plus the SKU the user chose, as a Parcelable. It writes the code, the
 * goods and then the SKU, and the Parcel constructor must read them back in that same order.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.GoodsSuk;

/** Goods detail reply; goodsSku is the SKU the user chose. */
public class GoodsDetailBean implements Parcelable {
    private String code;
    private Goods data;
    /**
     * The only field with a setter, so it can be set after the reply is read.
     */
    private GoodsSuk goodsSku;

    public String getCode() {
        return code;
    }

    public Goods getData() {
        return data;
    }

    public GoodsSuk getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(GoodsSuk goodsSku) {
        this.goodsSku = goodsSku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // writeParcelable stores each object's class name before its fields, so Goods and GoodsSuk
        // must both stay Parcelable. A null value is written as a null marker and read back as
        // null.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.goodsSku, flags);
    }

    public GoodsDetailBean() {
    }

    protected GoodsDetailBean(Parcel in) {
        this.code = in.readString();
        // Each read passes its own class's loader so the stored class name can be resolved.
        this.data = in.readParcelable(Goods.class.getClassLoader());
        this.goodsSku = in.readParcelable(GoodsSuk.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodsDetailBean> CREATOR = new Parcelable.Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel source) {
            return new GoodsDetailBean(source);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };
}
