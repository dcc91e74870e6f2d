/*
 * Carries the doctor home page response, filled by Gson from the named JSON keys and sent between
 * components as a Parcelable. It holds a nested Homepage object plus four int flags for blacklist
 * and follow state. The flags are plain ints, so a key missing from the JSON leaves its field at
 * 0. writeToParcel writes the homepage between the first flag and the last three, and the private
 * Parcel constructor reads in that same order, using the Homepage class loader to restore the
 * nested object.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 专家主页详情
 */
public class DoctorHomePageDto implements Parcelable {
    private static final String FIELD_IS_IN_MY_BLACK_LIST = "isInMyBlackList";
    private static final String FIELD_HOMEPAGE = "homepage";
    private static final String FIELD_IS_FOLLOWED_ME = "isFollowedMe";
    private static final String FIELD_IS_FOLLOWED = "isFollowed";
    private static final String FIELD_IS_IN_BLACK_LIST = "isInBlackList";
    // 是否在我的黑名单中
    @SerializedName(FIELD_IS_IN_MY_BLACK_LIST)
    private int mIsInMyBlackList;

    // 个人信息
    @SerializedName(FIELD_HOMEPAGE)
    private Homepage mHomepage;

    @SerializedName(FIELD_IS_FOLLOWED_ME)
    private int mIsFollowedMe;

    @SerializedName(FIELD_IS_FOLLOWED)
    private int mIsFollowed;

    /**
     * Distinct from mIsInMyBlackList; each comes from its own JSON key and is set, read and
     * parcelled on its own.
     */
    @SerializedName(FIELD_IS_IN_BLACK_LIST)
    private int mIsInBlackList;

    /**
     * Used by Gson before it assigns fields; every flag starts at 0 and the homepage at null.
     */
    public DoctorHomePageDto() {
        // Empty
    }

    public void setIsInMyBlackList(int isInMyBlackList) {
        mIsInMyBlackList = isInMyBlackList;
    }

    public int getIsInMyBlackList() {
        return mIsInMyBlackList;
    }

    public void setHomepage(Homepage homepage) {
        mHomepage = homepage;
    }

    public Homepage getHomepage() {
        return mHomepage;
    }

    public void setIsFollowedMe(int isFollowedMe) {
        mIsFollowedMe = isFollowedMe;
    }

    public int getIsFollowedMe() {
        return mIsFollowedMe;
    }

    public void setIsFollowed(int isFollowed) {
        mIsFollowed = isFollowed;
    }

    public int getIsFollowed() {
        return mIsFollowed;
    }

    public void setIsInBlackList(int isInBlackList) {
        mIsInBlackList = isInBlackList;
    }

    public int getIsInBlackList() {
        return mIsInBlackList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsInMyBlackList);
        // writeParcelable stores the Homepage class name ahead of its data; the flag value 0
        // passes no write options.
        dest.writeParcelable(mHomepage, 0);
        dest.writeInt(mIsFollowedMe);
        dest.writeInt(mIsFollowed);
        dest.writeInt(mIsInBlackList);
    }

    public static final Parcelable.Creator<DoctorHomePageDto> CREATOR = new Parcelable.Creator<DoctorHomePageDto>() {
        @Override
        public DoctorHomePageDto createFromParcel(Parcel source) {
            return new DoctorHomePageDto(source);
        }

        @Override
        public DoctorHomePageDto[] newArray(int size) {
            return new DoctorHomePageDto[size];
        }
    };


    private DoctorHomePageDto(Parcel in) {
        mIsInMyBlackList = in.readInt();
        // Resolves the recorded class name with the Homepage class loader; this read must stay
        // second to match the write order.
        mHomepage = in.readParcelable(Homepage.class.getClassLoader());
        mIsFollowedMe = in.readInt();
        mIsFollowed = in.readInt();
        mIsInBlackList = in.readInt();
    }
}
