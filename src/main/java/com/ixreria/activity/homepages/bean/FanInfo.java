/*
 * Holds one user's entry in a follower list, filled by Gson through the JSON keys declared below
 * and passed between components as a Parcelable. It carries the nickname, IM username, head
 * picture, follow counts, follow flags, role type and user id. writeToParcel and the private
 * Parcel constructor use the same ten-step order, which follows the field declarations rather than
 * the order of the key constants, so both must be edited together. Unlike Case and Doctor, it does
 * not override equals or hashCode, so two entries for the same user id stay distinct objects in
 * sets and lists.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户粉丝信息
 */
public class FanInfo implements Parcelable {
    private static final String FIELD_USER_ID = "userId";
    private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
    private static final String FIELD_FOLLOWERS_NUM = "followersNum";
    private static final String FIELD_IS_FOLLOWED = "isFollowed";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_ROLE_TYPE = "roleType";
    private static final String FIELD_HEAD_PIC_S = "headPicS";
    private static final String FIELD_IM_USERNAME = "imUsername";
    private static final String FIELD_NICKNAME = "nickname";
    private static final String FIELD_IS_FOLLOWED_ME = "isFollowedMe";

    /**
     * Named values for the int follow fields, 1 for followed and 0 for not; the setters accept any
     * int, and nothing in this class limits the fields to these two.
     */
    public static final int FOLLOWED = 1;
    public static final int NOT_FOLLOW = 0;

    @SerializedName(FIELD_NICKNAME)
    private String mNickname;

    @SerializedName(FIELD_IM_USERNAME)
    private String mImUsername;

    @SerializedName(FIELD_HEAD_PIC_S)
    private String mHeadPic;

    @SerializedName(FIELD_FOLLOWINGS_NUM)
    private int mFollowingsNum;

    @SerializedName(FIELD_IS_FOLLOWED)
    private int mIsFollowed;

    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;

    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;

    @SerializedName(FIELD_FOLLOWERS_NUM)
    private int mFollowersNum;

    /**
     * The user id is an int here, while Case and Doctor keep their ids as long.
     */
    @SerializedName(FIELD_USER_ID)
    private int mUserId;

    @SerializedName(FIELD_IS_FOLLOWED_ME)
    private int mIsFollowedMe;

    /**
     * Gson calls this before filling fields, so absent keys leave strings null and counts and
     * flags 0.
     */
    public FanInfo() {
        // Empty
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setImUsername(String imUsername) {
        mImUsername = imUsername;
    }

    public String getImUsername() {
        return mImUsername;
    }

    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setFollowingsNum(int followingsNum) {
        mFollowingsNum = followingsNum;
    }

    public int getFollowingsNum() {
        return mFollowingsNum;
    }

    public void setIsFollowed(int isFollowed) {
        mIsFollowed = isFollowed;
    }

    public int getIsFollowed() {
        return mIsFollowed;
    }

    public void setRoleType(int roleType) {
        mRoleType = roleType;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setFollowersNum(int followersNum) {
        mFollowersNum = followersNum;
    }

    public int getFollowersNum() {
        return mFollowersNum;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getIsFollowedMe() {
        return mIsFollowedMe;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setIsFollowedMe(int mIsFollowedMe) {
        this.mIsFollowedMe = mIsFollowedMe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nickname first and isFollowedMe last, the exact sequence the constructor
        // reads back.
        dest.writeString(mNickname);
        dest.writeString(mImUsername);
        dest.writeString(mHeadPic);
        dest.writeInt(mFollowingsNum);
        dest.writeInt(mIsFollowed);
        dest.writeInt(mRoleType);
        dest.writeString(mSignature);
        dest.writeInt(mFollowersNum);
        dest.writeInt(mUserId);
        // Written last, so a new field must be appended after this one on both the write and read
        // sides to keep every earlier position unchanged.
        dest.writeInt(mIsFollowedMe);
    }

    /**
     * Android reads this static field to rebuild a FanInfo from a parcel or to allocate a typed
     * FanInfo array.
     */
    public static final Parcelable.Creator<FanInfo> CREATOR  = new Parcelable.Creator<FanInfo>() {
        @Override
        public FanInfo createFromParcel(Parcel source) {
            return new FanInfo(source);
        }

        @Override
        public FanInfo[] newArray(int size) {
            return new FanInfo[size];
        }
    };


    private FanInfo(Parcel in) {
        // Reads each value in write order; the parcel holds no field names, so position alone
        // decides which field a value lands in, and a mismatch silently swaps values such as the
        // two follow counts.
        mNickname = in.readString();
        mImUsername = in.readString();
        mHeadPic = in.readString();
        mFollowingsNum = in.readInt();
        mIsFollowed = in.readInt();
        mRoleType = in.readInt();
        mSignature = in.readString();
        mFollowersNum = in.readInt();
        mUserId = in.readInt();
        mIsFollowedMe = in.readInt();
    }
}
