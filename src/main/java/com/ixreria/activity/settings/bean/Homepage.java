/*
 * Bundles a user's homepage data, two follow counts plus nested User and UserInfo objects, filled
 * by Gson from JSON and carried through a Parcel. writeToParcel writes the counts first and then
 * each nested object. The private constructor reads them back in the same order and leaves each
 * nested object to its own Parcelable code.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 主页类
 *
 */

public class Homepage implements Parcelable {

    public static final Creator<Homepage> CREATOR = new Creator<Homepage>() {
        @Override
        public Homepage createFromParcel(Parcel source) {
            return new Homepage(source);
        }

        @Override
        public Homepage[] newArray(int size) {
            return new Homepage[size];
        }
    };
    // 字段名
    private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
    private static final String FIELD_FOLLOWERS_NUM = "followersNum";
    private static final String FIELD_USER = "user";
    private static final String FIELD_USER_INFO = "userInfo";

    /**
     * Both counts are plain ints, so a key missing from the response leaves 0 rather than null.
     */
    @SerializedName(FIELD_FOLLOWINGS_NUM)
    private int mFollowingsNum;  // 我关注的人(粉丝)
    @SerializedName(FIELD_FOLLOWERS_NUM)
    private int mFollowersNum; // 关注我的人(关注)
    @SerializedName(FIELD_USER)
    private User mUser;  // 用户信息 see #User
    @SerializedName(FIELD_USER_INFO)
    private UserInfo mUserInfo;  // 用户基本资料 see #UserInfo

    public void setFollowingsNum(int followingsNum) {
        this.mFollowingsNum = followingsNum;
    }

    public int getFollowingsNum() {
        return mFollowingsNum;
    }

    public void setFollowersNum(int followersNum) {
        this.mFollowersNum = followersNum;
    }

    public int getFollowersNum() {
        return mFollowersNum;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mFollowingsNum);
        dest.writeInt(this.mFollowersNum);
        // writeParcelable stores the nested class name along with its data; a null user is written
        // as a null marker and reads back as null.
        dest.writeParcelable(this.mUser, 0);
        dest.writeParcelable(this.mUserInfo, 0);
    }

    /**
     * No-argument constructor for Gson and manual building; the counts start at 0 and the nested
     * objects at null.
     */
    public Homepage() {
    }

    private Homepage(Parcel in) {
        this.mFollowingsNum = in.readInt();
        this.mFollowersNum = in.readInt();
        // User's class loader is passed so the framework can load the class named in the Parcel
        // when it rebuilds the nested object; UserInfo is handled the same way on the next line.
        this.mUser = in.readParcelable(User.class.getClassLoader());
        this.mUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
    }
}
