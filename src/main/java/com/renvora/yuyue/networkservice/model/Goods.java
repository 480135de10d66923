/*
 * Carries one item's detail as plain text fields plus three nested objects, and lets the whole
 * item travel between Android components as a Parcelable. writeToParcel flattens every field in
 * one fixed order and the Parcel constructor reads them back in that same order, so the two must
 * always change together. CREATOR is the entry point the platform uses to rebuild the object. Only
 * welfareInfo can be replaced after construction.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvora.yuyue.networkservice.model.mallbean.WelfareInfo;

/** Goods detail. */
public class Goods implements Parcelable {
    private String id;
    private String name;
    private String main_pic;
    private String picids;
    /**
     * From here down to min_open_group_sale every value is a String, so any comparison or
     * arithmetic needs parsing first, and a missing value stays null rather than 0.
     */
    private String price;
    private String real_price;
    private String minPrice;
    private String maxPrice;
    private String tax;
    private String isShippingFree;
    private String inventory;
    private String totalInventory;
    private String sales;
    private String sales_3day;
    private String source;
    private String location;
    private String logistics_effect;
    private String service_days;
    private String purchase_count_min;
    private String purchase_count_max;
    private String purchaseType;
    private String start_time;
    private String end_time;
    private String groupGap;
    private String min_open_group_sale;
    /**
     * This is a single nested comment, not a list; it is parceled through its own writeToParcel
     * and CREATOR.
     */
    private GoodsComment comment;
    private WelfareInfo welfareInfo;
    /**
     * This is a single GoodsSkuList object, parceled as a nested Parcelable like comment.
     */
    private GoodsSkuList skulist;
    private String details;
    private String parameter;
    private String shopContent;
    private String tel;
    /**
     * hasMsg, isCollect and cartNum are Strings too, so a flag such as isCollect must be compared
     * as text, not tested as a boolean.
     */
    private String hasMsg;
    private String isCollect;
    private String cartNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getPicids() {
        return picids;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getTax() {
        return tax;
    }

    public String getIsShippingFree() {
        return isShippingFree;
    }

    public String getInventory() {
        return inventory;
    }

    public String getTotalInventory() {
        return totalInventory;
    }

    public String getSales() {
        return sales;
    }

    public String getSales_3day() {
        return sales_3day;
    }

    public String getSource() {
        return source;
    }

    public String getLocation() {
        return location;
    }

    public String getLogistics_effect() {
        return logistics_effect;
    }

    public String getService_days() {
        return service_days;
    }

    public String getPurchase_count_min() {
        return purchase_count_min;
    }

    public String getPurchase_count_max() {
        return purchase_count_max;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGroupGap() {
        return groupGap;
    }

    public String getMin_open_group_sale() {
        return min_open_group_sale;
    }

    public GoodsComment getComment() {
        return comment;
    }

    public WelfareInfo getWelfareInfo() {
        return welfareInfo;
    }

    /**
     * This is the only setter; the replacement is what the next writeToParcel call writes, so set
     * it before handing the object on.
     */
    public void setWelfareInfo(WelfareInfo welfareInfo) {
        this.welfareInfo = welfareInfo;
    }

    public GoodsSkuList getSkulist() {
        return skulist;
    }

    public String getDetails() {
        return details;
    }

    public String getParameter() {
        return parameter;
    }

    public String getShopContent() {
        return shopContent;
    }

    public String getTel() {
        return tel;
    }

    public String getHasMsg() {
        return hasMsg;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getCartNum() {
        return cartNum;
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 35 values in declaration order: 25 Strings, then three nested objects, then seven
     * more Strings. Inserting, removing or reordering a line here without mirroring it in the
     * Parcel constructor shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.main_pic);
        dest.writeString(this.picids);
        dest.writeString(this.price);
        dest.writeString(this.real_price);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
        dest.writeString(this.tax);
        dest.writeString(this.isShippingFree);
        dest.writeString(this.inventory);
        dest.writeString(this.totalInventory);
        dest.writeString(this.sales);
        dest.writeString(this.sales_3day);
        dest.writeString(this.source);
        dest.writeString(this.location);
        dest.writeString(this.logistics_effect);
        dest.writeString(this.service_days);
        dest.writeString(this.purchase_count_min);
        dest.writeString(this.purchase_count_max);
        dest.writeString(this.purchaseType);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.groupGap);
        dest.writeString(this.min_open_group_sale);
        // writeParcelable records the class name before the object's own fields, so a null here is
        // written as a marker and comes back as null on read.
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.welfareInfo, flags);
        dest.writeParcelable(this.skulist, flags);
        dest.writeString(this.details);
        dest.writeString(this.parameter);
        dest.writeString(this.shopContent);
        dest.writeString(this.tel);
        dest.writeString(this.hasMsg);
        dest.writeString(this.isCollect);
        dest.writeString(this.cartNum);
    }

    /**
     * The no-argument constructor leaves every field null; it is the form used when an object is
     * not built from a parcel.
     */
    public Goods() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; for example, the fourth readString fills
     * picids because the fourth writeString sent picids. The constructor is protected, so code
     * outside the package and subclasses goes through CREATOR.
     */
    protected Goods(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.main_pic = in.readString();
        this.picids = in.readString();
        this.price = in.readString();
        this.real_price = in.readString();
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
        this.tax = in.readString();
        this.isShippingFree = in.readString();
        this.inventory = in.readString();
        this.totalInventory = in.readString();
        this.sales = in.readString();
        this.sales_3day = in.readString();
        this.source = in.readString();
        this.location = in.readString();
        this.logistics_effect = in.readString();
        this.service_days = in.readString();
        this.purchase_count_min = in.readString();
        this.purchase_count_max = in.readString();
        this.purchaseType = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.groupGap = in.readString();
        this.min_open_group_sale = in.readString();
        // Each nested read passes its own class's loader so the platform can find the class named
        // in the parcel.
        this.comment = in.readParcelable(GoodsComment.class.getClassLoader());
        this.welfareInfo = in.readParcelable(WelfareInfo.class.getClassLoader());
        this.skulist = in.readParcelable(GoodsSkuList.class.getClassLoader());
        this.details = in.readString();
        this.parameter = in.readString();
        this.shopContent = in.readString();
        this.tel = in.readString();
        this.hasMsg = in.readString();
        this.isCollect = in.readString();
        this.cartNum = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
