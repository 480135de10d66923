/*
 * Keeps one process-wide copy of the logged-in Member and the account string. Each is loaded
 * lazily from shared preferences through PersistenceUtil and written through on every set, where a
 * null or empty value deletes the stored key instead. The class is also Parcelable, but
 * unparceling builds a separate instance rather than filling the singleton.
 */
package com.renvora.frame.base;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvora.frame.utils.ENVConfig;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PersistenceUtil;
import com.renvora.yuyue.networkservice.model.Member;

/**
 * 提供给全部模块访问的用户信息。
 *
 */
public class UserCenter implements Parcelable {
    private static UserCenter userCenter = null;
    /** 保存登录用户信息到本地的键 */
    private static final String USER = "USER";

    private static final String USER_ACCOUNT = "USER_ACCOUNT";
    private Member member = null;

    private String userAccout = null;

    private UserCenter() {
        super();
    }

    /**
     * Checks without the lock first and again inside it, so the lock is only taken while no
     * instance exists yet.
     */
    public static UserCenter getInstance() {
        if (userCenter == null) {
            synchronized (UserCenter.class) {
                if (userCenter == null) {
                    userCenter = new UserCenter();
                }
            }
        }
        return userCenter;
    }

    /**
     * Storage is read only while the cached member is null. A String result means no usable
     * Member: an empty one logs at debug level, any other at error level, and null is returned, so
     * the next call reads again.
     */
    public Member getMember() {
        if (member == null) {
            Object object = PersistenceUtil.getObjectFromSharePreferences(
                    USER, Member.class);
            if (object instanceof String) {
                String objString = ((String) object);
                if (objString.equals("")) {
                    LogUtil.d("userCenter", "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u4e3a\u7a7a\uff01");
                } else {
                    LogUtil.e("userCenter", "\u83b7\u53d6\u7684\u7528\u6237\u4fe1\u606f\u4e3a\u7a7a\uff01\u4e14\u6709\u9519\u8bef\uff01\u7a7a\u4fe1\u606f\u4e3a\uff1a"
                            + objString);
                }
                member = null;
            } else if (object instanceof Member)
                member = (Member) object;
        }
        return member;
    }

    /**
     * 保存用户信息到文件中
     */
    public void setMember(Member user) {
        // A null member deletes the USER key with a blocking commit; this needs ENVConfig.sp to be
        // set up already.
        this.member = user;
        if (member != null) {
            PersistenceUtil.saveObjectToSharePreferences(member, USER);
        } else {
            SharedPreferences.Editor sped = ENVConfig.sp.edit();
            sped.remove(USER);
            sped.commit();
        }
    }

    /**
     * A stored value that is not a String leaves the cache null, so each later call reads storage
     * again.
     */
    public String getUserAccout() {
        if (userAccout == null) {
            Object object = PersistenceUtil.getObjectFromSharePreferences(
                    USER_ACCOUNT, String.class);
            if (object instanceof String) {
                userAccout = ((String) object);
            }
        }
        return userAccout;
    }

    public void setUserAccount(String account) {
        this.userAccout = account;
        // An empty account deletes the stored key but stays cached: after setUserAccount(""),
        // getUserAccout returns "" without reading storage.
        if (userAccout != null && userAccout.length()>0) {
            PersistenceUtil.saveObjectToSharePreferences(userAccout,
                    USER_ACCOUNT);
        } else {
            SharedPreferences.Editor sped = ENVConfig.sp.edit();
            sped.remove(USER_ACCOUNT);
            sped.commit();
        }
    }

    /**
     * Clears only the cache; the stored USER entry stays, so the next getMember reloads it.
     */
    public void reset() {
        member = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes member, then account; the Parcel constructor must read them in the same order.
        dest.writeParcelable(this.member, 0);
        dest.writeString(this.userAccout);
    }

    protected UserCenter(Parcel in) {
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.userAccout = in.readString();
    }

    public static final Creator<UserCenter> CREATOR = new Creator<UserCenter>() {
        @Override
        public UserCenter createFromParcel(Parcel source) {
            return new UserCenter(source);
        }

        @Override
        public UserCenter[] newArray(int size) {
            return new UserCenter[size];
        }
    };
}
