/*
 * Holds one comment's six text values and makes them parcelable, so a comment can be passed inside
 * Goods or on its own. writeToParcel and the Parcel constructor both walk username, avatar,
 * content, comment_time, color and size in that order, and CREATOR ties the constructor to the
 * platform.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One comment on a goods. */
public class GoodsComment implements Parcelable {
    private String username;
    private String avatar;
    private String content;
    private String comment_time;
    private String color;
    private String size;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        dest.writeString(this.comment_time);
        dest.writeString(this.color);
        dest.writeString(this.size);
    }

    /**
     * All six fields stay null; there are no setters, so within this class only the Parcel
     * constructor fills them.
     */
    public GoodsComment() {
    }

    protected GoodsComment(Parcel in) {
        this.username = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
        this.comment_time = in.readString();
        this.color = in.readString();
        this.size = in.readString();
    }

    public static final Parcelable.Creator<GoodsComment> CREATOR = new Parcelable.Creator<GoodsComment>() {
        @Override
        public GoodsComment createFromParcel(Parcel source) {
            return new GoodsComment(source);
        }

        @Override
        public GoodsComment[] newArray(int size) {
            return new GoodsComment[size];
        }
    };
}
