/*
 * Holds one user's profile response, which Gson fills by the JSON keys in the SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. The nested auth,
 * homepage, user and user info objects are Parcelables too, written and read through their own
 * creators. The int flags and counts are plain values with getter and setter pairs. writeToParcel
 * and the private Parcel constructor must handle the fields in exactly the same order, since a
 * Parcel carries no field names.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class UserInfoDto implements Parcelable {
    /**
     * The blacklist and follow flags stay ints as they come from the JSON; a key missing from the
     * response leaves the field at the default 0.
     */
    @SerializedName("isInMyBlackList") private int mIsInMyBlackList;
    @SerializedName("userAuth") private UserAuth mUserAuth;
    @SerializedName("homepage") private Homepage mHomepage;
    @SerializedName("followingsNum") private int mFollowingsNum;
    @SerializedName("isFollowed") private int mIsFollowed;
    @SerializedName("followersNum") private int mFollowersNum;
    @SerializedName("user") private User mUser;
    @SerializedName("userInfo") private UserInfo mUserInfo;
    @SerializedName("isInBlackList") private int mIsInBlackList;

    /**
     * Gson needs this no-argument constructor to create the instance before it sets the fields.
     */
    public UserInfoDto() {

    }

    public void setIsInMyBlackList(int mIsInMyBlackList) {
        this.mIsInMyBlackList = mIsInMyBlackList;
    }

    public int getIsInMyBlackList() {
        return mIsInMyBlackList;
    }

    public void setUserAuth(UserAuth mUserAuth) {
        this.mUserAuth = mUserAuth;
    }

    public UserAuth getUserAuth() {
        return mUserAuth;
    }

    public void setHomepage(Homepage mHomepage) {
        this.mHomepage = mHomepage;
    }

    public Homepage getHomepage() {
        return mHomepage;
    }

    public void setFollowingsNum(int mFollowingsNum) {
        this.mFollowingsNum = mFollowingsNum;
    }

    public int getFollowingsNum() {
        return mFollowingsNum;
    }

    public void setIsFollowed(int mIsFollowed) {
        this.mIsFollowed = mIsFollowed;
    }

    public int getIsFollowed() {
        return mIsFollowed;
    }

    public void setFollowersNum(int mFollowersNum) {
        this.mFollowersNum = mFollowersNum;
    }

    public int getFollowersNum() {
        return mFollowersNum;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    public User getUser() {
        return mUser;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setIsInBlackList(int mIsInBlackList) {
        this.mIsInBlackList = mIsInBlackList;
    }

    public int getIsInBlackList() {
        return mIsInBlackList;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order: one int, two parcelables, three ints, two parcelables,
     * one int. A null nested object is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mIsInMyBlackList);
        dest.writeParcelable(this.mUserAuth, 0);
        dest.writeParcelable(this.mHomepage, 0);
        dest.writeInt(this.mFollowingsNum);
        dest.writeInt(this.mIsFollowed);
        dest.writeInt(this.mFollowersNum);
        dest.writeParcelable(this.mUser, 0);
        dest.writeParcelable(this.mUserInfo, 0);
        dest.writeInt(this.mIsInBlackList);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; createFromParcel
     * delegates to the private constructor and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<UserInfoDto> CREATOR = new Parcelable.Creator<UserInfoDto>() {
        public UserInfoDto createFromParcel(Parcel source) {
            return new UserInfoDto(source);
        }

        public UserInfoDto[] newArray(int size) {
            return new UserInfoDto[size];
        }
    };

    /**
     * Mirrors writeToParcel step for step. Swapping any two reads shifts every later read, so for
     * example mUserAuth would be read from the bytes of the blacklist int. Each nested read passes
     * that type's class loader so its Parcelable class can be resolved.
     */
    private UserInfoDto(Parcel in) {
        this.mIsInMyBlackList = in.readInt();
        this.mUserAuth = in.readParcelable(UserAuth.class.getClassLoader());
        this.mHomepage = in.readParcelable(Homepage.class.getClassLoader());
        this.mFollowingsNum = in.readInt();
        this.mIsFollowed = in.readInt();
        this.mFollowersNum = in.readInt();
        this.mUser = in.readParcelable(User.class.getClassLoader());
        this.mUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.mIsInBlackList = in.readInt();
    }

    private static final String FIELD_USER_AUTH = "userAuth";
    private static final String FIELD_HOMEPAGE = "homepage";
    private static final String FIELD_USER = "user";
    private static final String FIELD_USER_INFO = "userInfo";
    private static final String FIELD_IS_FOLLOWED = "isFollowed";
    private static final String FIELD_IS_IN_BLACK_LIST = "isInBlackList";
    private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
    private static final String FIELD_FOLLOWERS_NUM = "followersNum";
    private static final String FIELD_IS_IN_MY_BLACK_LIST = "isInMyBlackList";
}
