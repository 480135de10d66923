/*
 * Carries a code, a message and the user's MemberData, and makes the whole thing parcelable.
 * Member writes code, msg and then data as a nested Parcelable, and MemberData in turn writes its
 * eleven Strings. Each level's Parcel constructor reads its part back in the same order, and each
 * level has its own CREATOR.
 */
package com.renvora.yuyue.networkservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Login or my-info reply: the current user. */
public class Member implements Parcelable {
    /**
     * These are public fields, read and written directly rather than through getters; only data is
     * private.
     */
    public String code;
    public String msg;
    private MemberData data;

    public MemberData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // data is written as a nested Parcelable, so its class name goes first and a null data
        // comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    public Member() {
    }

    protected Member(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // Uses MemberData's loader so the nested class named in the parcel can be found.
        this.data = in.readParcelable(MemberData.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a null-filled
     * array.
     */
    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    /**
     * As a static nested class, it can be created and parceled without a Member; all eleven
     * values, counts included, are Strings with getters only.
     */
    public static class MemberData implements Parcelable {
        private String id;
        private String nickname;
        private String avatar;
        private String fansNum;
        private String focusNum;
        private String topicsNum;
        private String commentNum;
        private String msgNum;
        private String payNum;
        private String shipNum;
        private String receiveNum;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getFocusNum() {
            return focusNum;
        }

        public String getTopicsNum() {
            return topicsNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getMsgNum() {
            return msgNum;
        }

        public String getPayNum() {
            return payNum;
        }

        public String getShipNum() {
            return shipNum;
        }

        public String getReceiveNum() {
            return receiveNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Makes eleven writes, from id to receiveNum; the Parcel constructor below must read
            // them in this order, so swapping fansNum and focusNum here alone would swap the two
            // counts on the receiving side.
            dest.writeString(this.id);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.fansNum);
            dest.writeString(this.focusNum);
            dest.writeString(this.topicsNum);
            dest.writeString(this.commentNum);
            dest.writeString(this.msgNum);
            dest.writeString(this.payNum);
            dest.writeString(this.shipNum);
            dest.writeString(this.receiveNum);
        }

        public MemberData() {
        }

        protected MemberData(Parcel in) {
            this.id = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.fansNum = in.readString();
            this.focusNum = in.readString();
            this.topicsNum = in.readString();
            this.commentNum = in.readString();
            this.msgNum = in.readString();
            this.payNum = in.readString();
            this.shipNum = in.readString();
            this.receiveNum = in.readString();
        }

        /**
         * A separate CREATOR for the nested type; readParcelable in Member relies on it to rebuild
         * data.
         */
        public static final Parcelable.Creator<MemberData> CREATOR = new Parcelable.Creator<MemberData>() {
            @Override
            public MemberData createFromParcel(Parcel source) {
                return new MemberData(source);
            }

            @Override
            public MemberData[] newArray(int size) {
                return new MemberData[size];
            }
        };
    }
}
