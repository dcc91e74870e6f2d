/*
 * Models one teacher profile as received from JSON and passed between Android components. Gson
 * fills the fields through the @SerializedName keys in the FIELD_ constants. For Parcelable
 * transport, writeToParcel writes the fields in a fixed order and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals and hashCode depend only on
 * the id, so profiles with the same id count as the same entry in sets and maps.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Doctor implements Parcelable {
    /**
     * Android rebuilds a Doctor from a Parcel through this static CREATOR; newArray returns an
     * array of null slots.
     */
    public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };

    //////////////////////////////////////////////////////JSON解析KEY////////////////////////////////////////////////////
    /**分类ID*/
    private static final String FIELD_CATEGORY_IDS = "categoryIds";
    /**积分*/
    private static final String FIELD_POINTS = "points";
    /**个人介绍*/
    private static final String FIELD_SIGNATURE = "signature";
    /**分类*/
    private static final String FIELD_CATEGORYS = "categorys";
    /**机构名称*/
    private static final String FIELD_ORG_NAME = "orgName";
    /**老师ID*/
    private static final String FIELD_ID = "id";
    /**擅长领域*/
    private static final String FIELD_GOOD_AT_FIELD = "goodAtField";
    /**口号*/
    private static final String FIELD_NICKNAME = "nickname";
    /**头像*/
    private static final String FIELD_HEAD_PIC_S = "headPicS";
    /**老师类型*/
    private static final String FIELD_ROLE_TYPE = "roleType";
    /**职称*/
    private static final String FIELD_PROFESSIONAL_TITLE = "professionalTitle";
    /**城市*/
    private static final String FIELD_CITY_NAME = "cityName";

    ////////////////////////////////////////////////////////JSON解析字段////////////////////////////////////////////////////////////
    /**分类ID*/
    @SerializedName(FIELD_CATEGORY_IDS)
    private String mCategoryId;
    /**积分*/
    @SerializedName(FIELD_POINTS)
    private double mPoint;
    /**个人介绍*/
    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;
    /**分类*/
    @SerializedName(FIELD_CATEGORYS)
    private List<Category> mCategories;
    /**机构名称*/
    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;
    /**老师ID*/
    @SerializedName(FIELD_ID)
    private long mId;
    /**擅长领域*/
    @SerializedName(FIELD_GOOD_AT_FIELD)
    private String mGoodAtField;
    /**口号*/
    @SerializedName(FIELD_NICKNAME)
    private String mNickname;
    /**头像*/
    @SerializedName(FIELD_HEAD_PIC_S)
    private String mHeadPic;
    /**老师类型*/
    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;
    /**职称*/
    @SerializedName(FIELD_PROFESSIONAL_TITLE)
    private String mProfessionalTitle;
    /**城市*/
    @SerializedName(FIELD_CITY_NAME)
    private String mCityName;

    /**
     * Used by Gson and by callers; the categories list stays null until parsed or set.
     */
    public Doctor() { }

    /**
     * Reads must mirror writeToParcel: the id comes first as a long, then the points as a double,
     * then the strings and int in written order. Swapping any two reads silently puts values into
     * the wrong fields.
     */
    private Doctor(Parcel in) {
        // readTypedList fills the list it is handed, so the list must exist before the categories
        // are read.
        mCategories = new ArrayList<>();
        mId = in.readLong();
        mPoint = in.readDouble();
        mGoodAtField = in.readString();
        mCategoryId = in.readString();
        mNickname = in.readString();
        mHeadPic = in.readString();
        mRoleType = in.readInt();
        mProfessionalTitle = in.readString();
        mSignature = in.readString();
        mCityName = in.readString();
        // The categories are the eleventh value, after mCityName, and each is rebuilt through
        // Category.CREATOR.
        in.readTypedList(mCategories, Category.CREATOR);
        mOrgName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(mId);
        parcel.writeDouble(mPoint);
        parcel.writeString(mGoodAtField);
        parcel.writeString(mCategoryId);
        parcel.writeString(mNickname);
        parcel.writeString(mHeadPic);
        parcel.writeInt(mRoleType);
        parcel.writeString(mProfessionalTitle);
        parcel.writeString(mSignature);
        parcel.writeString(mCityName);
        // writeTypedList calls writeToParcel on each Category in turn.
        parcel.writeTypedList(mCategories);
        parcel.writeString(mOrgName);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares ids only; a null or non-Doctor argument fails instanceof and gives false.
        return obj instanceof Doctor && ((Doctor) obj).getId() == mId;
    }

    /**
     * Returns the live list, so changes made through it alter this profile's categories.
     */
    public List<Category> getCategories() {
        return mCategories;
    }

    /**
     * Returns the raw "categoryIds" JSON value kept as one String, not split into separate ids.
     */
    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getGoodAtField() {
        return mGoodAtField;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public long getId() {
        return mId;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public double getPoint() {
        return mPoint;
    }

    public String getProfessionalTitle() {
        return mProfessionalTitle;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public int hashCode() {
        // Uses Long.hashCode on the id, (int)(id ^ (id >>> 32)). An id of 5 hashes to 5, matching
        // equals, which also compares only ids.
        return ((Long) mId).hashCode();
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public void setGoodAtField(String goodAtField) {
        mGoodAtField = goodAtField;
    }

    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    /**
     * Changes the identity used by equals and hashCode, so a Doctor stored in a hash-based
     * collection must be removed before its id is changed.
     */
    public void setId(long id) {
        mId = id;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setPoint(double point) {
        mPoint = point;
    }

    public void setProfessionalTitle(String professionalTitle) {
        mProfessionalTitle = professionalTitle;
    }

    /**
     * Stores any int without checking it against a known set of role types.
     */
    public void setRoleType(int roleType) {
        mRoleType = roleType;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }
}
