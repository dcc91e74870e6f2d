/*
 * Carries one user's public profile and follow relation between the viewer and that user. The
 * profile covers nickname, messaging username, avatar, signature, follower and following counts
 * and role type. Gson maps it from the JSON keys in the FIELD_ constants, and it is passed between
 * components as a Parcelable. Ten fields go to the Parcel in a fixed mixed order of strings and
 * ints that the private constructor reads back identically. The two follow flags are ints meant to
 * be compared with NOT_FOLLOW and FOLLOWED.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 普通用户：
 * 1.未关注对方
 * 2.已关注对方（isFollowed = 1）
 * 商家用户：
 * 1.未关注对方
 * 2.已关注对方（isFollowed = 1）
 * 3.对方已关注自己 (isFollowedMe = 1)
 * 4.双方互相关注 (isFollowed = 1; isFollowedMe = 1)
 */
public class FanInfo implements Parcelable {
    private static final String FIELD_USER_ID = "userId";
    private static final String FIELD_IS_FOLLOWED_ME = "isFollowedMe";
    private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
    private static final String FIELD_IS_FOLLOWED = "isFollowed";
    private static final String FIELD_ROLE_TYPE = "roleType";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_FOLLOWERS_NUM = "followersNum";
    private static final String FIELD_IM_USERNAME = "imUsername";
    private static final String FIELD_NICKNAME = "nickname";
    private static final String FIELD_HEAD_PIC_S = "headPicS";

    @SerializedName(FIELD_NICKNAME)
    private String mNickname;
    @SerializedName(FIELD_IM_USERNAME)
    private String mImUsername;
    /**
     * The JSON key headPicS differs from both the field name and the getHeadPic/setHeadPic names,
     * and only this annotation links them.
     */
    @SerializedName(FIELD_HEAD_PIC_S)
    private String mHeadPic;
    @SerializedName(FIELD_FOLLOWINGS_NUM)
    private int mFollowingsNum;
    /**
     * Both follow flags are plain ints, and nothing here rejects values other than NOT_FOLLOW (0)
     * and FOLLOWED (1).
     */
    @SerializedName(FIELD_IS_FOLLOWED)
    private int mIsFollowed;
    /**
     * roleType is stored as a raw int, and no constants for it are defined here.
     */
    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;
    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;
    @SerializedName(FIELD_FOLLOWERS_NUM)
    private int mFollowersNum;
    @SerializedName(FIELD_USER_ID)
    private int mUserId;
    @SerializedName(FIELD_IS_FOLLOWED_ME)
    private int mIsFollowedMe;

    /**
     * 未关注
     */
    public static final int NOT_FOLLOW = 0;

    /**
     * 已关注
     */
    public static final int FOLLOWED = 1;


    ///////////////////////////////////////////////////////////////////////////
    // Serialize
    ///////////////////////////////////////////////////////////////////////////
    public FanInfo() {
    }

    public int getFollowersNum() {
        return mFollowersNum;
    }

    public int getFollowingsNum() {
        return mFollowingsNum;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public String getImUsername() {
        return mImUsername;
    }

    public int getIsFollowed() {
        return mIsFollowed;
    }

    public int getIsFollowedMe() {
        return mIsFollowedMe;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public String getSignature() {
        return mSignature;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setFollowersNum(int followersNum) {
        this.mFollowersNum = followersNum;
    }

    public void setFollowingsNum(int followingsNum) {
        this.mFollowingsNum = followingsNum;
    }

    public void setHeadPic(String headPic) {
        this.mHeadPic = headPic;
    }

    public void setImUsername(String imUsername) {
        this.mImUsername = imUsername;
    }

    public void setIsFollowed(int isFollowed) {
        this.mIsFollowed = isFollowed;
    }

    public void setIsFollowedMe(int isFollowedMe) {
        this.mIsFollowedMe = isFollowedMe;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public void setRoleType(int roleType) {
        this.mRoleType = roleType;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    private FanInfo(Parcel parcel) {
        // Reads back in write order: three strings, three ints, one string, then three ints. Since
        // strings and ints are interleaved, a mismatch with writeToParcel shifts every later
        // value.
        mNickname = parcel.readString();
        mImUsername = parcel.readString();
        mHeadPic = parcel.readString();
        mFollowingsNum = parcel.readInt();
        mIsFollowed = parcel.readInt();
        mRoleType = parcel.readInt();
        mSignature = parcel.readString();
        mFollowersNum = parcel.readInt();
        mUserId = parcel.readInt();
        mIsFollowedMe = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence must stay in step with the private constructor line for line.
        dest.writeString(mNickname);
        dest.writeString(mImUsername);
        dest.writeString(mHeadPic);
        dest.writeInt(mFollowingsNum);
        dest.writeInt(mIsFollowed);
        dest.writeInt(mRoleType);
        dest.writeString(mSignature);
        dest.writeInt(mFollowersNum);
        dest.writeInt(mUserId);
        dest.writeInt(mIsFollowedMe);
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable. Android
     * looks up this static field by name when unparceling.
     */
    public static final Creator<FanInfo> CREATOR
            = new Creator<FanInfo>() {
        public FanInfo createFromParcel(Parcel in) {
            return new FanInfo(in);
        }

        public FanInfo[] newArray(int size) {
            return new FanInfo[size];
        }
    };
}
