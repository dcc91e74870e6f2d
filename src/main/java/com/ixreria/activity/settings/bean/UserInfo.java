/*
 * Holds one user's profile details, contact handles and payment identifiers as 23 fields, three
 * ints and twenty strings, loaded from JSON by Gson and carried across Android components as a
 * Parcel. Gson finds each field by the string in its @SerializedName constant, and keys missing
 * from the JSON leave null or 0. writeToParcel and the private Parcel constructor handle the same
 * 23 fields in the same order, so any field added, removed or retyped must be changed in both
 * places at the same position.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every accessor just stores or returns its field with no validation or conversion.
 */
public class UserInfo implements Parcelable {

    // JSON解析字段
    private static final String FIELD_RELATIONSHIP_STATUS = "relationshipStatus";
    /**
     * Declaring the constants before the fields makes no difference to the compiler or to Gson;
     * only the string values matter for matching JSON keys.
     */
    private static final String FIELD_UMSPAY_ID = "umspayId";
    private static final String FIELD_MAJOR = "major";
    private static final String FIELD_UNIVERSITY = "university";
    private static final String FIELD_VIDEO_INTRO = "videoIntro";
    /**
     * Keys such as "weboNo" and "wexinNo" must stay exactly as written, because Gson matches the
     * whole key string and any change stops the field from loading.
     */
    private static final String FIELD_WEBO_NO = "weboNo";
    private static final String FIELD_DUTY = "duty";
    private static final String FIELD_WEIGHT = "weight";
    private static final String FIELD_DISSATISFACTORY = "dissatisfactory";
    private static final String FIELD_QQ_NO = "qqNo";
    private static final String FIELD_TRADEPASSWORD = "tradepassword";
    private static final String FIELD_ALIPAY_ID = "alipayId";
    private static final String FIELD_INDUSTRY = "industry";
    private static final String FIELD_VOICE_INTRO = "voiceIntro";
    private static final String FIELD_HOMEPAGE_PIC = "homepagePic";
    private static final String FIELD_HEIGHT = "height";
    private static final String FIELD_BLOOD_TYPE = "bloodType";
    private static final String FIELD_TELEPHONE = "telephone";
    private static final String FIELD_WEIXINPAY_ID = "weixinpayId";
    private static final String FIELD_HOROSCOPE = "horoscope";
    private static final String FIELD_WEXIN_NO = "wexinNo";
    private static final String FIELD_SATISFACTORY = "satisfactory";
    private static final String FIELD_EMAIL = "email";

    @SerializedName(FIELD_RELATIONSHIP_STATUS)
    private int mRelationshipStatus;
    @SerializedName(FIELD_UMSPAY_ID)
    private String mUmspayId;
    @SerializedName(FIELD_MAJOR)
    private String mMajor;
    @SerializedName(FIELD_UNIVERSITY)
    private String mUniversity;
    @SerializedName(FIELD_VIDEO_INTRO)
    private String mVideoIntro;
    @SerializedName(FIELD_WEBO_NO)
    private String mWeboNo;
    @SerializedName(FIELD_DUTY)
    private String mDuty;
    /**
     * Weight and height are ints, so Gson accepts 60 or 60.0 but rejects 60.5 with a parse error
     * instead of truncating it.
     */
    @SerializedName(FIELD_WEIGHT)
    private int mWeight;
    @SerializedName(FIELD_DISSATISFACTORY)
    private String mDissatisfactory;
    @SerializedName(FIELD_QQ_NO)
    private String mQqNo;
    @SerializedName(FIELD_TRADEPASSWORD)
    private String mTradepassword;
    @SerializedName(FIELD_ALIPAY_ID)
    private String mAlipayId;
    @SerializedName(FIELD_INDUSTRY)
    private String mIndustry;
    @SerializedName(FIELD_VOICE_INTRO)
    private String mVoiceIntro;
    @SerializedName(FIELD_HOMEPAGE_PIC)
    private String mHomepagePic;
    @SerializedName(FIELD_HEIGHT)
    private int mHeight;
    @SerializedName(FIELD_BLOOD_TYPE)
    private String mBloodType;
    @SerializedName(FIELD_TELEPHONE)
    private String mTelephone;
    @SerializedName(FIELD_WEIXINPAY_ID)
    private String mWeixinpayId;
    @SerializedName(FIELD_HOROSCOPE)
    private String mHoroscope;
    @SerializedName(FIELD_WEXIN_NO)
    private String mWexinNo;
    @SerializedName(FIELD_SATISFACTORY)
    private String mSatisfactory;
    @SerializedName(FIELD_EMAIL)
    private String mEmail;

    public void setRelationshipStatus(int relationshipStatus) {
        this.mRelationshipStatus = relationshipStatus;
    }

    public int getRelationshipStatus() {
        return mRelationshipStatus;
    }

    public void setUmspayId(String umspayId) {
        this.mUmspayId = umspayId;
    }

    public String getUmspayId() {
        return mUmspayId;
    }

    public void setMajor(String major) {
        this.mMajor = major;
    }

    public String getMajor() {
        return mMajor;
    }

    public void setUniversity(String university) {
        this.mUniversity = university;
    }

    public String getUniversity() {
        return mUniversity;
    }

    public void setVideoIntro(String videoIntro) {
        this.mVideoIntro = videoIntro;
    }

    public String getVideoIntro() {
        return mVideoIntro;
    }

    public void setWeboNo(String weboNo) {
        this.mWeboNo = weboNo;
    }

    public String getWeboNo() {
        return mWeboNo;
    }

    public void setDuty(String duty) {
        this.mDuty = duty;
    }

    public String getDuty() {
        return mDuty;
    }

    public void setWeight(int weight) {
        this.mWeight = weight;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setDissatisfactory(String dissatisfactory) {
        this.mDissatisfactory = dissatisfactory;
    }

    public String getDissatisfactory() {
        return mDissatisfactory;
    }

    public void setQqNo(String qqNo) {
        this.mQqNo = qqNo;
    }

    public String getQqNo() {
        return mQqNo;
    }

    public void setTradepassword(String tradepassword) {
        this.mTradepassword = tradepassword;
    }

    public String getTradepassword() {
        return mTradepassword;
    }

    public void setAlipayId(String alipayId) {
        this.mAlipayId = alipayId;
    }

    public String getAlipayId() {
        return mAlipayId;
    }

    public void setIndustry(String industry) {
        this.mIndustry = industry;
    }

    public String getIndustry() {
        return mIndustry;
    }

    public void setVoiceIntro(String voiceIntro) {
        this.mVoiceIntro = voiceIntro;
    }

    public String getVoiceIntro() {
        return mVoiceIntro;
    }

    public void setHomepagePic(String homepagePic) {
        this.mHomepagePic = homepagePic;
    }

    public String getHomepagePic() {
        return mHomepagePic;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setBloodType(String bloodType) {
        this.mBloodType = bloodType;
    }

    public String getBloodType() {
        return mBloodType;
    }

    public void setTelephone(String telephone) {
        this.mTelephone = telephone;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setWeixinpayId(String weixinpayId) {
        this.mWeixinpayId = weixinpayId;
    }

    public String getWeixinpayId() {
        return mWeixinpayId;
    }

    public void setHoroscope(String horoscope) {
        this.mHoroscope = horoscope;
    }

    public String getHoroscope() {
        return mHoroscope;
    }

    public void setWexinNo(String wexinNo) {
        this.mWexinNo = wexinNo;
    }

    public String getWexinNo() {
        return mWexinNo;
    }

    public void setSatisfactory(String satisfactory) {
        this.mSatisfactory = satisfactory;
    }

    public String getSatisfactory() {
        return mSatisfactory;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The ints sit at slots 1, 8 and 16 of the 23, between strings, and the
     * constructor relies on exactly that pattern.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mRelationshipStatus);
        dest.writeString(this.mUmspayId);
        dest.writeString(this.mMajor);
        dest.writeString(this.mUniversity);
        dest.writeString(this.mVideoIntro);
        dest.writeString(this.mWeboNo);
        dest.writeString(this.mDuty);
        dest.writeInt(this.mWeight);
        dest.writeString(this.mDissatisfactory);
        dest.writeString(this.mQqNo);
        dest.writeString(this.mTradepassword);
        dest.writeString(this.mAlipayId);
        dest.writeString(this.mIndustry);
        dest.writeString(this.mVoiceIntro);
        dest.writeString(this.mHomepagePic);
        dest.writeInt(this.mHeight);
        dest.writeString(this.mBloodType);
        dest.writeString(this.mTelephone);
        dest.writeString(this.mWeixinpayId);
        dest.writeString(this.mHoroscope);
        dest.writeString(this.mWexinNo);
        dest.writeString(this.mSatisfactory);
        // New fields go after this write and after the last read in the constructor, keeping both
        // sequences aligned.
        dest.writeString(this.mEmail);
    }

    public UserInfo() {
    }

    /**
     * Reads mirror writeToParcel one for one. Each string comes back through readString, which
     * returns null where null was written.
     */
    private UserInfo(Parcel in) {
        this.mRelationshipStatus = in.readInt();
        this.mUmspayId = in.readString();
        this.mMajor = in.readString();
        this.mUniversity = in.readString();
        this.mVideoIntro = in.readString();
        this.mWeboNo = in.readString();
        this.mDuty = in.readString();
        // This readInt pairs with the writeInt of mWeight. If mDuty were dropped from only one
        // side, this call would land on string data and every later field would shift.
        this.mWeight = in.readInt();
        this.mDissatisfactory = in.readString();
        this.mQqNo = in.readString();
        this.mTradepassword = in.readString();
        this.mAlipayId = in.readString();
        this.mIndustry = in.readString();
        this.mVoiceIntro = in.readString();
        this.mHomepagePic = in.readString();
        this.mHeight = in.readInt();
        this.mBloodType = in.readString();
        this.mTelephone = in.readString();
        this.mWeixinpayId = in.readString();
        this.mHoroscope = in.readString();
        this.mWexinNo = in.readString();
        this.mSatisfactory = in.readString();
        this.mEmail = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR when unparceling, so it must stay public and
     * static. Parcelable.Creator is the same interface that UserAuth names as just Creator.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        // Allocates an array of nulls that the unparceling code fills.
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
