/*
 * Bundles three lists, colors, sizes and SKU entries, into one Parcelable so they travel together
 * through an Android Parcel. writeToParcel writes them as typed lists in the order color, size,
 * skulist, and the Parcel constructor rebuilds each with that element type's CREATOR in the same
 * order.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoodsSkuList implements Parcelable {

    private ArrayList<GoodsColor> color;
    private ArrayList<GoodsSize> size;

    private ArrayList<GoodsSuk> skulist;

    public ArrayList<GoodsColor> getColor() {
        return color;
    }

    public void setColor(ArrayList<GoodsColor> color) {
        this.color = color;
    }

    public ArrayList<GoodsSize> getSize() {
        return size;
    }

    public void setSize(ArrayList<GoodsSize> size) {
        this.size = size;
    }

    /**
     * The getter and setter say skulists but use the field skulist; both return or store the list
     * itself, not a copy.
     */
    public ArrayList<GoodsSuk> getSkulists() {
        return skulist;
    }

    public void setSkulists(ArrayList<GoodsSuk> skulists) {
        this.skulist = skulists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.color);
        dest.writeTypedList(this.size);
        dest.writeTypedList(this.skulist);
    }

    public GoodsSkuList() {
    }

    /**
     * A list that was null when written comes back null, and an empty list comes back empty.
     */
    protected GoodsSkuList(Parcel in) {
        this.color = in.createTypedArrayList(GoodsColor.CREATOR);
        this.size = in.createTypedArrayList(GoodsSize.CREATOR);
        this.skulist = in.createTypedArrayList(GoodsSuk.CREATOR);
    }

    public static final Parcelable.Creator<GoodsSkuList> CREATOR = new Parcelable.Creator<GoodsSkuList>() {
        @Override
        public GoodsSkuList createFromParcel(Parcel source) {
            return new GoodsSkuList(source);
        }

        @Override
        public GoodsSkuList[] newArray(int size) {
            return new GoodsSkuList[size];
        }
    };
}
