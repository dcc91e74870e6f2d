/*
 * Holds one doctor homepage response: the Homepage object, four int relationship flags and a list
 * of TicketBean coupons. Gson fills the private fields from the JSON keys named in the FIELD_
 * constants. Android components pass it by Parcel. writeToParcel and the private Parcel
 * constructor must handle the same six values in the same order, because a Parcel has no field
 * names and is read strictly by position.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DoctorHomePageDto implements Parcelable {
    private static final String FIELD_IS_IN_MY_BLACK_LIST = "isInMyBlackList";
    private static final String FIELD_HOMEPAGE = "homepage";
    private static final String FIELD_COUPONS = "coupons";
    private static final String FIELD_IS_FOLLOWED_ME = "isFollowedMe";
    private static final String FIELD_IS_FOLLOWED = "isFollowed";
    private static final String FIELD_IS_IN_BLACK_LIST = "isInBlackList";

    @SerializedName(FIELD_IS_IN_MY_BLACK_LIST)
    private int mIsInMyBlackList;
    @SerializedName(FIELD_HOMEPAGE)
    private Homepage mHomepage;
    @SerializedName(FIELD_IS_FOLLOWED_ME)
    private int mIsFollowedMe;
    @SerializedName(FIELD_IS_FOLLOWED)
    private int mIsFollowed;
    @SerializedName(FIELD_IS_IN_BLACK_LIST)
    private int mIsInBlackList;
    @SerializedName(FIELD_COUPONS)
    private ArrayList<TicketBean> coupons;

    ///////////////////////////////////////////////////////////////////////////
    // Serialize
    ///////////////////////////////////////////////////////////////////////////

    public DoctorHomePageDto() {
    }

    public ArrayList<TicketBean> getCoupons() {
        return coupons;
    }

    public Homepage getHomepage() {
        return mHomepage;
    }

    public int getIsFollowed() {
        return mIsFollowed;
    }

    public int getIsFollowedMe() {
        return mIsFollowedMe;
    }

    public int getIsInBlackList() {
        return mIsInBlackList;
    }

    public int getIsInMyBlackList() {
        return mIsInMyBlackList;
    }

    public void setCoupons(ArrayList<TicketBean> coupons) {
        this.coupons = coupons;
    }

    public void setHomepage(Homepage homepage) {
        this.mHomepage = homepage;
    }

    public void setIsFollowed(int isFollowed) {
        this.mIsFollowed = isFollowed;
    }

    public void setIsFollowedMe(int isFollowedMe) {
        this.mIsFollowedMe = isFollowedMe;
    }

    public void setIsInBlackList(int isInBlackList) {
        this.mIsInBlackList = isInBlackList;
    }

    public void setIsInMyBlackList(int isInMyBlackList) {
        this.mIsInMyBlackList = isInMyBlackList;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    private DoctorHomePageDto(Parcel parcel) {
        // Reads back in exactly the write order: int, Parcelable, int, int, int, list. Swapping or
        // adding a line here without the same change in writeToParcel shifts every later value.
        mIsInMyBlackList = parcel.readInt();
        // The Homepage class loader lets the nested Parcelable be instantiated, and a null
        // homepage that was written comes back as null.
        mHomepage = parcel.readParcelable(Homepage.class.getClassLoader());
        mIsFollowedMe = parcel.readInt();
        mIsFollowed = parcel.readInt();
        mIsInBlackList = parcel.readInt();
        // readArrayList returns a raw list assigned unchecked to ArrayList<TicketBean>. The
        // TicketBean loader is used to rebuild the elements that writeList stored, and a null list
        // comes back as null.
        coupons = parcel.readArrayList(TicketBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsInMyBlackList);
        // The nested write is given 0 as its flags rather than the flags passed into this method.
        dest.writeParcelable(mHomepage, 0);
        dest.writeInt(mIsFollowedMe);
        dest.writeInt(mIsFollowed);
        dest.writeInt(mIsInBlackList);
        dest.writeList(coupons);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<DoctorHomePageDto> CREATOR
            = new Parcelable.Creator<DoctorHomePageDto>() {
        public DoctorHomePageDto createFromParcel(Parcel in) {
            return new DoctorHomePageDto(in);
        }

        public DoctorHomePageDto[] newArray(int size) {
            return new DoctorHomePageDto[size];
        }
    };
}
