/*
 * Wraps a user as seen by another user: the nested user, profile-detail, authentication and
 * homepage objects, follower and following counts, and int flags for follow and blacklist state.
 * Gson maps it from JSON keys, and Android components carry it between them as a Parcelable.
 * writeToParcel emits the fields in one fixed order, and CREATOR rebuilds them through the private
 * constructor, which reads the same order. Each nested object is written and read by its own
 * Parcelable code.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The follow and blacklist flags are ints rather than booleans, and their values come from the
 * JSON. An absent key leaves a flag at 0, the same as a count.
 */
public class UserInfoDto implements Parcelable {
    private static final String FIELD_IS_IN_MY_BLACK_LIST = "isInMyBlackList";
    private static final String FIELD_USER_AUTH = "userAuth";
    private static final String FIELD_HOMEPAGE = "homepage";
    private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
    private static final String FIELD_IS_FOLLOWED = "isFollowed";
    private static final String FIELD_FOLLOWERS_NUM = "followersNum";
    private static final String FIELD_USER = "user";
    private static final String FIELD_USER_INFO = "userInfo";
    private static final String FIELD_IS_IN_BLACK_LIST = "isInBlackList";

    /**
     * 是否在我的黑名单中
     */
    @SerializedName(FIELD_IS_IN_MY_BLACK_LIST)
    private int mIsInMyBlackList;
    @SerializedName(FIELD_USER_AUTH)
    private UserAuth mUserAuth;
    @SerializedName(FIELD_HOMEPAGE)
    private HomepageInfo mHomepage;
    /**
     * 他关注的人数
     */
    @SerializedName(FIELD_FOLLOWINGS_NUM)
    private int mFollowingsNum;
    /**
     * 我是否关注他
     */
    @SerializedName(FIELD_IS_FOLLOWED)
    private int mIsFollowed;
    /**
     * 关注他的人数
     */
    @SerializedName(FIELD_FOLLOWERS_NUM)
    private int mFollowersNum;
    @SerializedName(FIELD_USER)
    private UserEx mUser;
    @SerializedName(FIELD_USER_INFO)
    private UserInfo mUserInfo;
    /**
     * 是否在黑名单中
     */
    @SerializedName(FIELD_IS_IN_BLACK_LIST)
    private int mIsInBlackList;

    public UserInfoDto() {
    }

    /**
     * Each nested object is read with its own type's class loader so the Parcel can find that
     * class. Reads must mirror writeToParcel exactly: reading mUser before mFollowersNum would
     * consume bytes meant for other fields.
     */
    private UserInfoDto(Parcel in) {
        mIsInMyBlackList = in.readInt();
        mUserAuth = in.readParcelable(UserAuth.class.getClassLoader());
        mHomepage = in.readParcelable(HomepageInfo.class.getClassLoader());
        mFollowingsNum = in.readInt();
        mIsFollowed = in.readInt();
        mFollowersNum = in.readInt();
        mUser = in.readParcelable(UserEx.class.getClassLoader());
        // UserInfo.CREATOR rebuilds this object by reading UserInfo's 23 fields in UserInfo's own
        // fixed order, inside this Parcel.
        mUserInfo = in.readParcelable(UserInfo.class.getClassLoader());
        mIsInBlackList = in.readInt();
    }

    public int getFollowersNum() {
        return mFollowersNum;
    }

    public int getFollowingsNum() {
        return mFollowingsNum;
    }

    public HomepageInfo getHomepage() {
        return mHomepage;
    }

    /**
     * Getters return nested objects by reference, so changes made through a returned object alter
     * this instance.
     */
    public int getIsFollowed() {
        return mIsFollowed;
    }

    public int getIsInBlackList() {
        return mIsInBlackList;
    }

    public int getIsInMyBlackList() {
        return mIsInMyBlackList;
    }

    public UserEx getUser() {
        return mUser;
    }

    public UserAuth getUserAuth() {
        return mUserAuth;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setFollowersNum(int followersNum) {
        mFollowersNum = followersNum;
    }

    public void setFollowingsNum(int followingsNum) {
        mFollowingsNum = followingsNum;
    }

    /**
     * Setters store references without copying. A null nested object is allowed; it is parcelled
     * as null and read back as null.
     */
    public void setHomepage(HomepageInfo homepage) {
        mHomepage = homepage;
    }

    public void setIsFollowed(int isFollowed) {
        mIsFollowed = isFollowed;
    }

    public void setIsInBlackList(int isInBlackList) {
        mIsInBlackList = isInBlackList;
    }

    public void setIsInMyBlackList(int isInMyBlackList) {
        mIsInMyBlackList = isInMyBlackList;
    }

    public void setUser(UserEx user) {
        mUser = user;
    }

    public void setUserAuth(UserAuth userAuth) {
        mUserAuth = userAuth;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsInMyBlackList);
        // writeParcelable stores the class name ahead of each nested object's data, and
        // readParcelable uses that name to find that class's CREATOR.
        dest.writeParcelable(mUserAuth, 0);
        dest.writeParcelable(mHomepage, 0);
        dest.writeInt(mFollowingsNum);
        dest.writeInt(mIsFollowed);
        dest.writeInt(mFollowersNum);
        dest.writeParcelable(mUser, 0);
        dest.writeParcelable(mUserInfo, 0);
        dest.writeInt(mIsInBlackList);
    }

    /**
     * Android looks up this field to unmarshal the DTO, including when the DTO is nested inside
     * another Parcel. newArray returns an array whose elements are all null.
     */
    public static final Parcelable.Creator<UserInfoDto> CREATOR = new Parcelable.Creator<UserInfoDto>() {
        public UserInfoDto createFromParcel(Parcel in) {
            return new UserInfoDto(in);
        }

        public UserInfoDto[] newArray(int size) {
            return new UserInfoDto[size];
        }
    };

}
