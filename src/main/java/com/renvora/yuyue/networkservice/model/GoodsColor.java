/*
 * Wraps one colour String and can be parceled; writeToParcel and the Parcel constructor move that
 * single value, and CREATOR rebuilds the object from it.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Colour choice of a goods. */
public class GoodsColor implements Parcelable {
    private String color;

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
    }

    public GoodsColor() {
    }

    /**
     * Reads the one String that writeToParcel wrote; any new field must be written and read at the
     * same position.
     */
    protected GoodsColor(Parcel in) {
        this.color = in.readString();
    }

    public static final Parcelable.Creator<GoodsColor> CREATOR = new Parcelable.Creator<GoodsColor>() {
        @Override
        public GoodsColor createFromParcel(Parcel source) {
            return new GoodsColor(source);
        }

        @Override
        public GoodsColor[] newArray(int size) {
            return new GoodsColor[size];
        }
    };
}
