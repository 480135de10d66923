/*
 * Carries a size label and its exist value, and can be passed through an Android Parcel:
 * writeToParcel writes size then exist, and the Parcel constructor reads them back in that same
 * order.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSize implements Parcelable {

    private String size;
    private String exist;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.size);
        dest.writeString(this.exist);
    }

    public GoodsSize() {
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping them would put size into exist
     * and the other way round.
     */
    protected GoodsSize(Parcel in) {
        this.size = in.readString();
        this.exist = in.readString();
    }

    public static final Parcelable.Creator<GoodsSize> CREATOR = new Parcelable.Creator<GoodsSize>() {
        @Override
        public GoodsSize createFromParcel(Parcel source) {
            return new GoodsSize(source);
        }

        @Override
        public GoodsSize[] newArray(int size) {
            return new GoodsSize[size];
        }
    };
}
