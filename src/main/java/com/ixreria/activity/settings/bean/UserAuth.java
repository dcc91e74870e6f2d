/*
 * Holds one authentication profile as a flat record of strings, ints and doubles that Gson fills
 * from JSON and Android passes between components inside a Parcel. Gson matches each JSON key to a
 * field through the @SerializedName constants declared below the fields. Because a public
 * no-argument constructor exists, any key the JSON lacks leaves its field at the Java default of
 * null, 0 or 0.0. For parceling, writeToParcel emits every field in one fixed sequence, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two lists must change together.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Setters and getters only store and return the value, with no checks, so null strings, negative
 * counts or out-of-range numbers go in and come back unchanged; the only logic is in the
 * Parcelable methods.
 */
public class UserAuth implements Parcelable {

    /**
     * The annotation can name a constant declared further down because Java only requires a
     * compile-time constant here, which a static final String initialised with a literal is.
     */
    @SerializedName(FIELD_ROLETYPE_TEMP)
    private int mRoletypeTemp;
    @SerializedName(FIELD_QUALIFICATION)
    private String mQualification;
    @SerializedName(FIELD_ORG_CODE)
    private String mOrgCode;
    @SerializedName(FIELD_POPULARITY)
    private double mPopularity;
    @SerializedName(FIELD_EFFECT)
    private double mEffect;
    @SerializedName(FIELD_DSC)
    private String mDsc;
    @SerializedName(FIELD_TYPE)
    private String mType;
    /**
     * The Java field is singular but its JSON key is the plural "pics", and the same holds for
     * mBusinessHour, mPortfolio and mMediaReport with businessHours, portfolios and mediaReports.
     * Renaming a field is harmless, but editing its FIELD_ constant changes which JSON key Gson
     * reads and writes.
     */
    @SerializedName(FIELD_PICS)
    private String mPic;
    @SerializedName(FIELD_DISTRICT)
    private int mDistrict;
    @SerializedName(FIELD_BUSINESS_HOURS)
    private String mBusinessHour;
    @SerializedName(FIELD_REAL_NAME)
    private String mRealName;
    @SerializedName(FIELD_AUTH_STATUS)
    private int mAuthStatus;
    @SerializedName(FIELD_PROFESSIONAL_TITLE)
    private String mProfessionalTitle;
    /**
     * Latitude and longitude are separate doubles with no range check. When the JSON omits either
     * one, it stays 0.0, which reads the same as a real coordinate of zero.
     */
    @SerializedName(FIELD_LATITUDE)
    private double mLatitude;
    @SerializedName(FIELD_ORG_OFFICE)
    private String mOrgOffice;
    @SerializedName(FIELD_CONTACT_NAME)
    private String mContactName;
    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;
    @SerializedName(FIELD_WORK_PERIOD)
    private String mWorkPeriod;
    @SerializedName(FIELD_AUTH_DESC)
    private String mAuthDesc;
    @SerializedName(FIELD_SERVICE)
    private double mService;
    @SerializedName(FIELD_ID_NO)
    private String mIdNo;
    @SerializedName(FIELD_PORTFOLIOS)
    private String mPortfolio;
    @SerializedName(FIELD_TOP_CLASSIFY)
    private String mTopClassify;
    @SerializedName(FIELD_DOCTOR_NUM)
    private int mDoctorNum;
    @SerializedName(FIELD_REAL_PIC)
    private String mRealPic;
    @SerializedName(FIELD_LONGITUDE)
    private double mLongitude;
    @SerializedName(FIELD_START_TIME)
    private String mStartTime;
    @SerializedName(FIELD_WEBSITE)
    private String mWebsite;
    @SerializedName(FIELD_PRAISE)
    private double mPraise;
    @SerializedName(FIELD_AWARD_INFO)
    private String mAwardInfo;
    @SerializedName(FIELD_GOOD_AT_FIELD)
    private String mGoodAtField;
    @SerializedName(FIELD_SERVICE_LEVEL)
    private String mServiceLevel;
    @SerializedName(FIELD_MEDIA_REPORTS)
    private String mMediaReport;
    @SerializedName(FIELD_SCHOLARSHIP)
    private String mScholarship;
    @SerializedName(FIELD_ACTIVE)
    private double mActive;
    @SerializedName(FIELD_PATH)
    private String mPath;
    @SerializedName(FIELD_ADDRESS)
    private String mAddress;
    @SerializedName(FIELD_ASSOCIATION)
    private String mAssociation;
    @SerializedName(FIELD_MAIN_BUSINESS)
    private String mMainBusiness;
    @SerializedName(FIELD_NICKNAME_TEMP)
    private String mNicknameTemp;
    @SerializedName(FIELD_ENVIRONMENT)
    private double mEnvironment;

    // JSON解析字段
    private static final String FIELD_ROLETYPE_TEMP = "roletypeTemp";
    /**
     * The quoted strings, not the constant names, are the JSON keys, and Gson compares them
     * case-sensitively, so a key of "roleTypeTemp" would not fill mRoletypeTemp.
     */
    private static final String FIELD_QUALIFICATION = "qualification";
    private static final String FIELD_ORG_CODE = "orgCode";
    private static final String FIELD_POPULARITY = "popularity";
    private static final String FIELD_EFFECT = "effect";
    private static final String FIELD_DSC = "dsc";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_PICS = "pics";
    private static final String FIELD_DISTRICT = "district";
    private static final String FIELD_BUSINESS_HOURS = "businessHours";
    private static final String FIELD_REAL_NAME = "realName";
    private static final String FIELD_AUTH_STATUS = "authStatus";
    private static final String FIELD_PROFESSIONAL_TITLE = "professionalTitle";
    private static final String FIELD_LATITUDE = "latitude";
    private static final String FIELD_ORG_OFFICE = "orgOffice";
    private static final String FIELD_CONTACT_NAME = "contactName";
    private static final String FIELD_ORG_NAME = "orgName";
    private static final String FIELD_WORK_PERIOD = "workPeriod";
    private static final String FIELD_AUTH_DESC = "authDesc";
    private static final String FIELD_SERVICE = "service";
    private static final String FIELD_ID_NO = "idNo";
    private static final String FIELD_PORTFOLIOS = "portfolios";
    private static final String FIELD_TOP_CLASSIFY = "topClassify";
    private static final String FIELD_DOCTOR_NUM = "doctorNum";
    private static final String FIELD_REAL_PIC = "realPic";
    private static final String FIELD_LONGITUDE = "longitude";
    private static final String FIELD_START_TIME = "startTime";
    private static final String FIELD_WEBSITE = "website";
    private static final String FIELD_PRAISE = "praise";
    private static final String FIELD_AWARD_INFO = "awardInfo";
    private static final String FIELD_GOOD_AT_FIELD = "goodAtField";
    private static final String FIELD_SERVICE_LEVEL = "serviceLevel";
    private static final String FIELD_MEDIA_REPORTS = "mediaReports";
    private static final String FIELD_SCHOLARSHIP = "scholarship";
    private static final String FIELD_ACTIVE = "active";
    private static final String FIELD_PATH = "path";
    private static final String FIELD_ADDRESS = "address";
    private static final String FIELD_ASSOCIATION = "association";
    private static final String FIELD_MAIN_BUSINESS = "mainBusiness";
    private static final String FIELD_NICKNAME_TEMP = "nicknameTemp";
    private static final String FIELD_ENVIRONMENT = "environment";

    public void setRoletypeTemp(int roletypeTemp) {
        this.mRoletypeTemp = roletypeTemp;
    }

    public int getRoletypeTemp() {
        return mRoletypeTemp;
    }

    public void setQualification(String qualification) {
        this.mQualification = qualification;
    }

    public String getQualification() {
        return mQualification;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setPopularity(double popularity) {
        this.mPopularity = popularity;
    }

    public double getPopularity() {
        return mPopularity;
    }

    public void setEffect(double effect) {
        this.mEffect = effect;
    }

    public double getEffect() {
        return mEffect;
    }

    public void setDsc(String dsc) {
        this.mDsc = dsc;
    }

    public String getDsc() {
        return mDsc;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setPic(String pics) {
        this.mPic = pics;
    }

    public String getPic() {
        return mPic;
    }

    public void setDistrict(int district) {
        this.mDistrict = district;
    }

    public int getDistrict() {
        return mDistrict;
    }

    public void setBusinessHour(String businessHours) {
        this.mBusinessHour = businessHours;
    }

    public String getBusinessHour() {
        return mBusinessHour;
    }

    public void setRealName(String realName) {
        this.mRealName = realName;
    }

    public String getRealName() {
        return mRealName;
    }

    public void setAuthStatus(int authStatus) {
        this.mAuthStatus = authStatus;
    }

    public int getAuthStatus() {
        return mAuthStatus;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.mProfessionalTitle = professionalTitle;
    }

    public String getProfessionalTitle() {
        return mProfessionalTitle;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setOrgOffice(String orgOffice) {
        this.mOrgOffice = orgOffice;
    }

    public String getOrgOffice() {
        return mOrgOffice;
    }

    public void setContactName(String contactName) {
        this.mContactName = contactName;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setOrgName(String orgName) {
        this.mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setWorkPeriod(String workPeriod) {
        this.mWorkPeriod = workPeriod;
    }

    public String getWorkPeriod() {
        return mWorkPeriod;
    }

    public void setAuthDesc(String authDesc) {
        this.mAuthDesc = authDesc;
    }

    public String getAuthDesc() {
        return mAuthDesc;
    }

    public void setService(double service) {
        this.mService = service;
    }

    public double getService() {
        return mService;
    }

    public void setIdNo(String idNo) {
        this.mIdNo = idNo;
    }

    public String getIdNo() {
        return mIdNo;
    }

    public void setPortfolio(String portfolio) {
        this.mPortfolio = portfolio;
    }

    public String getPortfolio() {
        return mPortfolio;
    }

    public void setTopClassify(String topClassify) {
        this.mTopClassify = topClassify;
    }

    public String getTopClassify() {
        return mTopClassify;
    }

    public void setDoctorNum(int doctorNum) {
        this.mDoctorNum = doctorNum;
    }

    public int getDoctorNum() {
        return mDoctorNum;
    }

    public void setRealPic(String realPic) {
        this.mRealPic = realPic;
    }

    public String getRealPic() {
        return mRealPic;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setWebsite(String website) {
        this.mWebsite = website;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setPraise(double praise) {
        this.mPraise = praise;
    }

    public double getPraise() {
        return mPraise;
    }

    public void setAwardInfo(String awardInfo) {
        this.mAwardInfo = awardInfo;
    }

    public String getAwardInfo() {
        return mAwardInfo;
    }

    public void setGoodAtField(String goodAtField) {
        this.mGoodAtField = goodAtField;
    }

    public String getGoodAtField() {
        return mGoodAtField;
    }

    public void setServiceLevel(String serviceLevel) {
        this.mServiceLevel = serviceLevel;
    }

    public String getServiceLevel() {
        return mServiceLevel;
    }

    public void setMediaReport(String mediaReport) {
        this.mMediaReport = mediaReport;
    }

    public String getMediaReport() {
        return mMediaReport;
    }

    public void setScholarship(String scholarship) {
        this.mScholarship = scholarship;
    }

    public String getScholarship() {
        return mScholarship;
    }

    public void setActive(double active) {
        this.mActive = active;
    }

    public double getActive() {
        return mActive;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAssociation(String association) {
        this.mAssociation = association;
    }

    public String getAssociation() {
        return mAssociation;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mMainBusiness = mainBusiness;
    }

    public String getMainBusiness() {
        return mMainBusiness;
    }

    public void setNicknameTemp(String nicknameTemp) {
        this.mNicknameTemp = nicknameTemp;
    }

    public String getNicknameTemp() {
        return mNicknameTemp;
    }

    public void setEnvironment(double environment) {
        this.mEnvironment = environment;
    }

    public double getEnvironment() {
        return mEnvironment;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so the
     * CONTENTS_FILE_DESCRIPTOR bit does not apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The 41 write calls below define the whole layout, because a Parcel stores
     * no field names and the reader knows what each slot holds only by its position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first slot is an int read back into mRoletypeTemp. If a string were written before
        // the doubles here but not read in the constructor, readDouble would consume the string's
        // bytes and every later field would be misread.
        dest.writeInt(this.mRoletypeTemp);
        // writeString accepts null and records it as a marker, so the matching readString returns
        // null, not an empty string; nullable fields need no extra handling.
        dest.writeString(this.mQualification);
        dest.writeString(this.mOrgCode);
        dest.writeDouble(this.mPopularity);
        dest.writeDouble(this.mEffect);
        dest.writeString(this.mDsc);
        dest.writeString(this.mType);
        dest.writeString(this.mPic);
        // Ints and doubles take different amounts of space in the Parcel, so changing writeInt to
        // writeDouble on one side only shifts every later slot out of place.
        dest.writeInt(this.mDistrict);
        dest.writeString(this.mBusinessHour);
        dest.writeString(this.mRealName);
        dest.writeInt(this.mAuthStatus);
        dest.writeString(this.mProfessionalTitle);
        dest.writeDouble(this.mLatitude);
        dest.writeString(this.mOrgOffice);
        dest.writeString(this.mContactName);
        dest.writeString(this.mOrgName);
        dest.writeString(this.mWorkPeriod);
        dest.writeString(this.mAuthDesc);
        dest.writeDouble(this.mService);
        dest.writeString(this.mIdNo);
        dest.writeString(this.mPortfolio);
        dest.writeString(this.mTopClassify);
        dest.writeInt(this.mDoctorNum);
        dest.writeString(this.mRealPic);
        dest.writeDouble(this.mLongitude);
        dest.writeString(this.mStartTime);
        dest.writeString(this.mWebsite);
        dest.writeDouble(this.mPraise);
        dest.writeString(this.mAwardInfo);
        dest.writeString(this.mGoodAtField);
        dest.writeString(this.mServiceLevel);
        dest.writeString(this.mMediaReport);
        dest.writeString(this.mScholarship);
        dest.writeDouble(this.mActive);
        dest.writeString(this.mPath);
        dest.writeString(this.mAddress);
        dest.writeString(this.mAssociation);
        dest.writeString(this.mMainBusiness);
        dest.writeString(this.mNicknameTemp);
        // New fields belong after this line and after the last read in the constructor, so that
        // both sequences keep the same order.
        dest.writeDouble(this.mEnvironment);
    }

    /**
     * Gson builds instances through this constructor, so unset fields keep their declared
     * defaults; code can also build a record here and fill it through the setters.
     */
    public UserAuth() {
    }

    /**
     * Private so that only CREATOR builds from a Parcel. Each read must match the write at the
     * same position in writeToParcel in both order and type.
     */
    private UserAuth(Parcel in) {
        this.mRoletypeTemp = in.readInt();
        this.mQualification = in.readString();
        this.mOrgCode = in.readString();
        // These two doubles pair with the popularity and effect writes. Swapping one pair would
        // silently exchange the two values without any error, since both slots are doubles.
        this.mPopularity = in.readDouble();
        this.mEffect = in.readDouble();
        this.mDsc = in.readString();
        this.mType = in.readString();
        this.mPic = in.readString();
        this.mDistrict = in.readInt();
        this.mBusinessHour = in.readString();
        this.mRealName = in.readString();
        this.mAuthStatus = in.readInt();
        this.mProfessionalTitle = in.readString();
        this.mLatitude = in.readDouble();
        this.mOrgOffice = in.readString();
        this.mContactName = in.readString();
        this.mOrgName = in.readString();
        this.mWorkPeriod = in.readString();
        this.mAuthDesc = in.readString();
        this.mService = in.readDouble();
        this.mIdNo = in.readString();
        this.mPortfolio = in.readString();
        this.mTopClassify = in.readString();
        this.mDoctorNum = in.readInt();
        this.mRealPic = in.readString();
        this.mLongitude = in.readDouble();
        this.mStartTime = in.readString();
        this.mWebsite = in.readString();
        this.mPraise = in.readDouble();
        this.mAwardInfo = in.readString();
        this.mGoodAtField = in.readString();
        this.mServiceLevel = in.readString();
        this.mMediaReport = in.readString();
        this.mScholarship = in.readString();
        this.mActive = in.readDouble();
        this.mPath = in.readString();
        this.mAddress = in.readString();
        this.mAssociation = in.readString();
        this.mMainBusiness = in.readString();
        this.mNicknameTemp = in.readString();
        // Android positions the Parcel at the start of this object's data before calling
        // createFromParcel, so reading begins with mRoletypeTemp and ends here with mEnvironment.
        this.mEnvironment = in.readDouble();
    }

    /**
     * Must be public, static and named exactly CREATOR, because Android looks it up by that name
     * when rebuilding a UserAuth from a Parcel or Bundle.
     */
    public static final Creator<UserAuth> CREATOR = new Creator<UserAuth>() {
        public UserAuth createFromParcel(Parcel source) {
            return new UserAuth(source);
        }

        // Only allocates the array, so every slot starts as null until the unparceling code fills
        // it.
        public UserAuth[] newArray(int size) {
            return new UserAuth[size];
        }
    };
}
