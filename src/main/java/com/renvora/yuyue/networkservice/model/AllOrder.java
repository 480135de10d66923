/*
 * Carries a list of orders with a message flag string and implements Parcelable so the pair can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must stay in step: the
 * list goes first and the string second, and reading in any other order would take the string from
 * the list's bytes.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AllOrder implements Parcelable {
    private ArrayList<Orders> orders;
    private String hasMsg;

    public ArrayList<Orders> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Orders> orders) {
        this.orders = orders;
    }

    public String getHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(String hasMsg) {
        this.hasMsg = hasMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(orders);
        dest.writeString(this.hasMsg);
    }

    public AllOrder() {
    }

    protected AllOrder(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.orders = in.createTypedArrayList(Orders.CREATOR);
        this.hasMsg = in.readString();
    }

    public static final Parcelable.Creator<AllOrder> CREATOR = new Parcelable.Creator<AllOrder>() {
        public AllOrder createFromParcel(Parcel source) {
            return new AllOrder(source);
        }

        public AllOrder[] newArray(int size) {
            return new AllOrder[size];
        }
    };
}
