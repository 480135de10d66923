/*
 * Carries six String fields and implements Parcelable so an instance can be passed between Android
 * components. writeToParcel and the Parcel constructor form a pair that writes and reads the same
 * fields in the same order, and CREATOR hands the read side to the framework.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页福利约信息
 */

public class WelfareInfo implements Parcelable{

    /**
     * id：约数ID
     */
    private String id;
    /**
     * pricenum：约数标签
     */
    private String pricenum;
    /**
     * endtime：结束时间
     */
    private String endtime;
    /**
     * joinNum：参与人数
     */
    private String joinNum;
    /**
     * condition：目标人群
     */
    private String condition;
    /**
     * 专家名字
     */
    private String expertName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPricenum() {
        return pricenum;
    }

    public void setPricenum(String pricenum) {
        this.pricenum = pricenum;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, pricenum, endtime, joinNum, condition, expertName must match the
        // read order in the Parcel constructor exactly, since Parcel values are read back by
        // position; a new field goes at the same place in both.
        dest.writeString(this.id);
        dest.writeString(this.pricenum);
        dest.writeString(this.endtime);
        dest.writeString(this.joinNum);
        dest.writeString(this.condition);
        dest.writeString(this.expertName);
    }

    /**
     * Explicit no-arg constructor, needed because declaring the Parcel constructor removes Java's
     * implicit default one.
     */
    public WelfareInfo() {
    }

    protected WelfareInfo(Parcel in) {
        this.id = in.readString();
        this.pricenum = in.readString();
        this.endtime = in.readString();
        this.joinNum = in.readString();
        this.condition = in.readString();
        this.expertName = in.readString();
    }

    public static final Creator<WelfareInfo> CREATOR = new Creator<WelfareInfo>() {
        @Override
        public WelfareInfo createFromParcel(Parcel source) {
            return new WelfareInfo(source);
        }

        @Override
        public WelfareInfo[] newArray(int size) {
            return new WelfareInfo[size];
        }
    };
}
