/*
 * Models one doctor profile that Gson fills from JSON through the @SerializedName keys, including
 * a nested list of Category objects, and that moves between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor share one field order, which differs from the
 * declaration order: id, points, good-at field, category ids, nickname, head picture, role type,
 * title, signature, city, categories, then org name. Any change to one of the two methods must be
 * mirrored in the other, or every later read picks up the wrong value. Equality and hashing go by
 * id alone.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Doctor implements Parcelable {
    private static final String FIELD_ID = "id";
    private static final String FIELD_CITY_NAME = "cityName";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_CATEGORY_IDS = "categoryIds";
    private static final String FIELD_PROFESSIONAL_TITLE = "professionalTitle";
    private static final String FIELD_NICKNAME = "nickname";
    private static final String FIELD_HEAD_PIC_S = "headPicS";
    private static final String FIELD_ORG_NAME = "orgName";
    private static final String FIELD_POINTS = "points";
    private static final String FIELD_GOOD_AT_FIELD = "goodAtField";
    private static final String FIELD_ROLE_TYPE = "roleType";
    // 专家类别
    private static final String FIELD_CATEGORYS = "categorys";

    @SerializedName(FIELD_ID)
    private long mId;

    @SerializedName(FIELD_CITY_NAME)
    private String mCityName;

    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;

    /**
     * Receives the categoryIds JSON value as one String; this class keeps it as it arrives and
     * does not split it.
     */
    @SerializedName(FIELD_CATEGORY_IDS)
    private String mCategoryId;

    @SerializedName(FIELD_PROFESSIONAL_TITLE)
    private String mProfessionalTitle;

    @SerializedName(FIELD_NICKNAME)
    private String mNickname;

    /**
     * Filled from the headPicS key, so the getter and setter named headPic read and write that
     * value.
     */
    @SerializedName(FIELD_HEAD_PIC_S)
    private String mHeadPic;

    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;

    /**
     * Stored as a double from the points key and parcelled with writeDouble and readDouble, so
     * fractional values survive the round trip.
     */
    @SerializedName(FIELD_POINTS)
    private double mPoint;

    @SerializedName(FIELD_GOOD_AT_FIELD)
    private String mGoodAtField;

    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;

    /**
     * Null until Gson or setCategories fills it; after unparceling it is a non-null list, possibly
     * empty.
     */
    @SerializedName(FIELD_CATEGORYS)
    private List<Category> mCategories;

    /**
     * Gson calls this before assigning fields, so keys missing from the JSON leave references null
     * and numbers 0.
     */
    public Doctor() {
        // Empty
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setPoint(double point) {
        mPoint = point;
    }

    public double getPoint() {
        return mPoint;
    }

    public void setGoodAtField(String goodAtField) {
        mGoodAtField = goodAtField;
    }

    public String getGoodAtField() {
        return mGoodAtField;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setRoleType(int roleType) {
        mRoleType = roleType;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setProfessionalTitle(String professionalTitle) {
        mProfessionalTitle = professionalTitle;
    }

    public String getProfessionalTitle() {
        return mProfessionalTitle;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared: two doctors with id 7 are equal even if their nicknames differ,
        // and any two left at the default id 0 are equal too.
        return  obj instanceof Doctor && ((Doctor) obj).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Derives the hash from the long id alone, matching equals so doctors behave consistently
        // as set members or map keys.
        return Long.valueOf(mId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor; the parcel stores
        // no field names, only positions.
        dest.writeLong(mId);
        dest.writeDouble(mPoint);
        dest.writeString(mGoodAtField);
        dest.writeString(mCategoryId);
        dest.writeString(mNickname);
        dest.writeString(mHeadPic);
        dest.writeInt(mRoleType);
        dest.writeString(mProfessionalTitle);
        dest.writeString(mSignature);
        dest.writeString(mCityName);
        // The categories list sits between the city name and the org name, and the constructor
        // reads it at that same position.
        dest.writeTypedList(mCategories);
        dest.writeString(mOrgName);
    }

    /**
     * Android reads this static field to rebuild a Doctor from a parcel or to allocate a typed
     * Doctor array.
     */
    public static final Parcelable.Creator<Doctor> CREATOR = new Parcelable.Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel source) {
            return new Doctor(source);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };

    private Doctor(Parcel in) {
        // Created first because readTypedList fills an existing list instead of returning one; it
        // also guarantees mCategories is non-null after unparceling.
        mCategories = new ArrayList<Category>();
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
        // Each Category is rebuilt through Category.CREATOR, so Category must itself be
        // Parcelable.
        in.readTypedList(mCategories, Category.CREATOR);
        mOrgName = in.readString();
    }
}
