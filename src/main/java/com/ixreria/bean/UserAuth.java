/*
 * Carries a flat record of 41 values (strings, ints and doubles such as coordinates and scores)
 * that moves between JSON and Android Parcels. Each field's JSON key comes from a string constant
 * given to Gson's @SerializedName, so the key can differ from the Java field name. For parcelling,
 * writeToParcel writes every field in one fixed sequence, and CREATOR hands the Parcel to the
 * private constructor, which reads them back in that same sequence. The getters and setters are
 * plain field access with no checks, and no state is shared beyond each instance.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserAuth implements Parcelable {

    /**
     * These constants are the exact JSON keys Gson matches, and the match is case-sensitive.
     * Changing a constant's text changes the wire key. Renaming the Java field leaves the key
     * alone.
     */
    private static final String FIELD_ROLETYPE_TEMP = "roletypeTemp";
    private static final String FIELD_QUALIFICATION = "qualification";
    private static final String FIELD_ORG_CODE = "orgCode";
    private static final String FIELD_POPULARITY = "popularity";
    private static final String FIELD_EFFECT = "effect";
    private static final String FIELD_DSC = "dsc";
    private static final String FIELD_TYPE = "type";
    /**
     * The key is plural ("pics") but it fills the singular-named mPic as one String. The same
     * holds for "businessHours", "portfolios" and "mediaReports" below.
     */
    private static final String FIELD_PICS = "pics";
    private static final String FIELD_DISTRICT = "district";
    private static final String FIELD_BUSINESS_HOURS = "businessHours";
    private static final String FIELD_REAL_NAME = "realName";
    /**
     * UserEx also uses the key "authStatus" for its own int field. Both classes read the same JSON
     * name independently.
     */
    private static final String FIELD_AUTH_STATUS = "authStatus";
    private static final String FIELD_PROFESSIONAL_TITLE = "professionalTitle";
    /**
     * Latitude and longitude are kept as doubles. A missing key leaves 0.0, which cannot be told
     * apart from a real zero coordinate.
     */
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

    /**
     * 用户身份(类型)
     */
    @SerializedName(FIELD_ROLETYPE_TEMP)
    private int mRoletypeTemp;

    /**
     * 资质
     */
    @SerializedName(FIELD_QUALIFICATION)
    private String mQualification;

    /**
     * 组织代码
     */
    @SerializedName(FIELD_ORG_CODE)
    private String mOrgCode;

    /**
     * 人气
     */
    @SerializedName(FIELD_POPULARITY)
    private double mPopularity;

    /**
     * 效果
     */
    @SerializedName(FIELD_EFFECT)
    private double mEffect;

    /**
     * 简介
     */
    @SerializedName(FIELD_DSC)
    private String mDsc;

    /**
     * 类型
     */
    @SerializedName(FIELD_TYPE)
    private String mType;

    /**
     * 图片
     */
    @SerializedName(FIELD_PICS)
    private String mPic;

    /**
     * 所属区域
     */
    @SerializedName(FIELD_DISTRICT)
    private int mDistrict;

    /**
     * 营业时间
     */
    @SerializedName(FIELD_BUSINESS_HOURS)
    private String mBusinessHour;

    /**
     * 真实姓名
     */
    @SerializedName(FIELD_REAL_NAME)
    private String mRealName;

    /**
     * 认证状态
     */
    @SerializedName(FIELD_AUTH_STATUS)
    private int mAuthStatus;

    /**
     * 职称
     */
    @SerializedName(FIELD_PROFESSIONAL_TITLE)
    private String mProfessionalTitle;

    /**
     * 纬度
     */
    @SerializedName(FIELD_LATITUDE)
    private double mLatitude;

    /**
     * 部门
     */
    @SerializedName(FIELD_ORG_OFFICE)
    private String mOrgOffice;

    /**
     * 联系人姓名
     */
    @SerializedName(FIELD_CONTACT_NAME)
    private String mContactName;

    /**
     * 机构名称
     */
    @SerializedName(FIELD_ORG_NAME)
    private String mOrgName;

    /**
     * 从业时间
     */
    @SerializedName(FIELD_WORK_PERIOD)
    private String mWorkPeriod;

    /**
     * 认证材料简介
     */
    @SerializedName(FIELD_AUTH_DESC)
    private String mAuthDesc;

    /**
     * 服务
     */
    @SerializedName(FIELD_SERVICE)
    private double mService;

    /**
     * 身份证号
     */
    @SerializedName(FIELD_ID_NO)
    private String mIdNo;

    /**
     * 作品集
     */
    @SerializedName(FIELD_PORTFOLIOS)
    private String mPortfolio;

    /**
     * 主营业务品类
     */
    @SerializedName(FIELD_TOP_CLASSIFY)
    private String mTopClassify;

    /**
     * 医生人数
     */
    @SerializedName(FIELD_DOCTOR_NUM)
    private int mDoctorNum;

    /**
     * 真实照片
     */
    @SerializedName(FIELD_REAL_PIC)
    private String mRealPic;

    /**
     * 经度
     */
    @SerializedName(FIELD_LONGITUDE)
    private double mLongitude;

    /**
     * 开业时间
     */
    @SerializedName(FIELD_START_TIME)
    private String mStartTime;

    /**
     * 网址
     */
    @SerializedName(FIELD_WEBSITE)
    private String mWebsite;

    /**
     * 赞
     */
    @SerializedName(FIELD_PRAISE)
    private double mPraise;

    /**
     * 获奖
     */
    @SerializedName(FIELD_AWARD_INFO)
    private String mAwardInfo;

    /**
     * 擅长领域
     */
    @SerializedName(FIELD_GOOD_AT_FIELD)
    private String mGoodAtField;

    /**
     * 服务级别
     */
    @SerializedName(FIELD_SERVICE_LEVEL)
    private String mServiceLevel;

    /**
     * 媒体报道
     */
    @SerializedName(FIELD_MEDIA_REPORTS)
    private String mMediaReport;

    /**
     * 学术
     */
    @SerializedName(FIELD_SCHOLARSHIP)
    private String mScholarship;

    /**
     * 活跃度
     */
    @SerializedName(FIELD_ACTIVE)
    private double mActive;

    /**
     * 路径
     */
    @SerializedName(FIELD_PATH)
    private String mPath;

    /**
     * 注册地址
     */
    @SerializedName(FIELD_ADDRESS)
    private String mAddress;

    /**
     * 协会
     */
    @SerializedName(FIELD_ASSOCIATION)
    private String mAssociation;

    /**
     * 主营业务描述
     */
    @SerializedName(FIELD_MAIN_BUSINESS)
    private String mMainBusiness;

    /**
     * Mapped to "nicknameTemp" and parcelled as the second-to-last value, just before
     * mEnvironment. Any new field must go at the same position in both parcel methods.
     */
    @SerializedName(FIELD_NICKNAME_TEMP)
    private String mNicknameTemp;

    /**
     * 环境
     */
    @SerializedName(FIELD_ENVIRONMENT)
    private double mEnvironment;

    /**
     * Android finds this public static final field named CREATOR by reflection when unparcelling.
     * Renaming it or making it non-public makes reading a UserAuth from a Parcel fail at runtime.
     */
    public static final Creator<UserAuth> CREATOR = new Creator<UserAuth>() {

        @Override
        public UserAuth createFromParcel(Parcel source) {
            // This goes through the private constructor, so the Parcel must have been filled by
            // writeToParcel of this class.
            return new UserAuth(source);
        }

        @Override
        public UserAuth[] newArray(int size) {
            // Returns an array of the requested length holding only nulls. Parcel fills the slots
            // when it reads typed arrays.
            return new UserAuth[size];
        }
    };

    /**
     * The no-argument constructor leaves every int at 0, every double at 0.0 and every String at
     * null until JSON or setters fill them in. Gson can use it to create instances.
     */
    public UserAuth() {
        super();
    }

    /**
     * A Parcel stores no field names, only values in sequence. Each read here must match the type
     * and position of the write at the same step in writeToParcel. If one readString stood where a
     * writeDouble happened, that value and every later one would be misread.
     */
    private UserAuth(Parcel source) {
        // Step 1 of 41, paired with writeInt(mRoletypeTemp) in writeToParcel.
        this.mRoletypeTemp = source.readInt();
        this.mQualification = source.readString();
        this.mOrgCode = source.readString();
        // Doubles must be read with readDouble, because their stored width differs from an int's.
        // Using readInt here would shift all following fields.
        this.mPopularity = source.readDouble();
        this.mEffect = source.readDouble();
        this.mDsc = source.readString();
        this.mType = source.readString();
        this.mPic = source.readString();
        // This is the first int after the three leading strings and two doubles. The reads follow
        // the write sequence, not any grouping by meaning.
        this.mDistrict = source.readInt();
        this.mBusinessHour = source.readString();
        this.mRealName = source.readString();
        // mAuthStatus sits between two strings in both methods, so moving either side alone breaks
        // the pairing.
        this.mAuthStatus = source.readInt();
        this.mProfessionalTitle = source.readString();
        this.mLatitude = source.readDouble();
        this.mOrgOffice = source.readString();
        this.mContactName = source.readString();
        this.mOrgName = source.readString();
        this.mWorkPeriod = source.readString();
        this.mAuthDesc = source.readString();
        // readString can return null for a String written as null, so null Strings round-trip
        // unchanged. The numeric fields have no null state.
        this.mService = source.readDouble();
        this.mIdNo = source.readString();
        this.mPortfolio = source.readString();
        this.mTopClassify = source.readString();
        this.mDoctorNum = source.readInt();
        this.mRealPic = source.readString();
        // Longitude is read far from latitude because writeToParcel writes it there. Reordering
        // for readability would need the identical change in both methods.
        this.mLongitude = source.readDouble();
        this.mStartTime = source.readString();
        this.mWebsite = source.readString();
        this.mPraise = source.readDouble();
        this.mAwardInfo = source.readString();
        this.mGoodAtField = source.readString();
        this.mServiceLevel = source.readString();
        this.mMediaReport = source.readString();
        this.mScholarship = source.readString();
        this.mActive = source.readDouble();
        this.mPath = source.readString();
        this.mAddress = source.readString();
        this.mAssociation = source.readString();
        this.mMainBusiness = source.readString();
        this.mNicknameTemp = source.readString();
        // This is the last of the 41 values. New fields are easiest to add here and after
        // mEnvironment's write, in matching types.
        this.mEnvironment = source.readDouble();
    }

    /**
     * Returns 0 because no file descriptors are written, only primitives and Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters hand back the stored values directly. A String getter returns null when the JSON
     * lacked the key or the Parcel carried null.
     */
    public double getActive() {
        return mActive;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAssociation() {
        return mAssociation;
    }

    public String getAuthDesc() {
        return mAuthDesc;
    }

    /**
     * Returns the raw int as received. This class defines no meaning or allowed range for the
     * values.
     */
    public int getAuthStatus() {
        return mAuthStatus;
    }

    public String getAwardInfo() {
        return mAwardInfo;
    }

    public String getBusinessHour() {
        return mBusinessHour;
    }

    public String getContactName() {
        return mContactName;
    }

    public int getDistrict() {
        return mDistrict;
    }

    public int getDoctorNum() {
        return mDoctorNum;
    }

    public String getDsc() {
        return mDsc;
    }

    public double getEffect() {
        return mEffect;
    }

    public double getEnvironment() {
        return mEnvironment;
    }

    public String getGoodAtField() {
        return mGoodAtField;
    }

    public String getIdNo() {
        return mIdNo;
    }

    /**
     * The result is 0.0 both for a real equator coordinate and for a record whose JSON had no
     * latitude.
     */
    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getMainBusiness() {
        return mMainBusiness;
    }

    public String getMediaReport() {
        return mMediaReport;
    }

    public String getNicknameTemp() {
        return mNicknameTemp;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getOrgOffice() {
        return mOrgOffice;
    }

    public String getPath() {
        return mPath;
    }

    public String getPic() {
        return mPic;
    }

    public double getPopularity() {
        return mPopularity;
    }

    public String getPortfolio() {
        return mPortfolio;
    }

    public double getPraise() {
        return mPraise;
    }

    public String getProfessionalTitle() {
        return mProfessionalTitle;
    }

    public String getQualification() {
        return mQualification;
    }

    public String getRealName() {
        return mRealName;
    }

    public String getRealPic() {
        return mRealPic;
    }

    /**
     * Returns the int read from the key "roletypeTemp", not "roleType", which UserEx maps
     * separately.
     */
    public int getRoletypeTemp() {
        return mRoletypeTemp;
    }

    public String getScholarship() {
        return mScholarship;
    }

    public double getService() {
        return mService;
    }

    public String getServiceLevel() {
        return mServiceLevel;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getTopClassify() {
        return mTopClassify;
    }

    public String getType() {
        return mType;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public String getWorkPeriod() {
        return mWorkPeriod;
    }

    /**
     * The setters store values as given with no range or null checks. For example,
     * setLatitude(200.0) is kept as 200.0 and later parcelled unchanged.
     */
    public void setActive(double active) {
        mActive = active;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAssociation(String association) {
        mAssociation = association;
    }

    public void setAuthDesc(String authDesc) {
        mAuthDesc = authDesc;
    }

    public void setAuthStatus(int authStatus) {
        mAuthStatus = authStatus;
    }

    public void setAwardInfo(String awardInfo) {
        mAwardInfo = awardInfo;
    }

    public void setBusinessHour(String businessHour) {
        mBusinessHour = businessHour;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public void setDistrict(int district) {
        mDistrict = district;
    }

    public void setDoctorNum(int doctorNum) {
        mDoctorNum = doctorNum;
    }

    public void setDsc(String dsc) {
        mDsc = dsc;
    }

    public void setEffect(double effect) {
        mEffect = effect;
    }

    public void setEnvironment(double environment) {
        mEnvironment = environment;
    }

    public void setGoodAtField(String goodAtField) {
        mGoodAtField = goodAtField;
    }

    public void setIdNo(String idNo) {
        mIdNo = idNo;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setMainBusiness(String mainBusiness) {
        mMainBusiness = mainBusiness;
    }

    public void setMediaReport(String mediaReport) {
        mMediaReport = mediaReport;
    }

    /**
     * Accepts null, which writeString will carry through a Parcel as null.
     */
    public void setNicknameTemp(String nicknameTemp) {
        mNicknameTemp = nicknameTemp;
    }

    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setOrgOffice(String orgOffice) {
        mOrgOffice = orgOffice;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setPic(String pic) {
        mPic = pic;
    }

    public void setPopularity(double popularity) {
        mPopularity = popularity;
    }

    public void setPortfolio(String portfolio) {
        mPortfolio = portfolio;
    }

    public void setPraise(double praise) {
        mPraise = praise;
    }

    public void setProfessionalTitle(String professionalTitle) {
        mProfessionalTitle = professionalTitle;
    }

    public void setQualification(String qualification) {
        mQualification = qualification;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setRealPic(String realPic) {
        mRealPic = realPic;
    }

    public void setRoletypeTemp(int roletypeTemp) {
        mRoletypeTemp = roletypeTemp;
    }

    public void setScholarship(String scholarship) {
        mScholarship = scholarship;
    }

    public void setService(double service) {
        mService = service;
    }

    public void setServiceLevel(String serviceLevel) {
        mServiceLevel = serviceLevel;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setTopClassify(String topClassify) {
        mTopClassify = topClassify;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setWebsite(String website) {
        mWebsite = website;
    }

    public void setWorkPeriod(String workPeriod) {
        mWorkPeriod = workPeriod;
    }

    /**
     * The flags argument is ignored. Every field is written on each call, in the order the private
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int field goes first and has no length prefix. The reader's first call must be
        // readInt.
        dest.writeInt(this.mRoletypeTemp);
        dest.writeString(this.mQualification);
        dest.writeString(this.mOrgCode);
        dest.writeDouble(this.mPopularity);
        dest.writeDouble(this.mEffect);
        dest.writeString(this.mDsc);
        dest.writeString(this.mType);
        dest.writeString(this.mPic);
        dest.writeInt(this.mDistrict);
        dest.writeString(this.mBusinessHour);
        dest.writeString(this.mRealName);
        dest.writeInt(this.mAuthStatus);
        dest.writeString(this.mProfessionalTitle);
        // Latitude is written here as the 14th value, and mLongitude follows much later as the
        // 28th.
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
        // mDoctorNum is the fourth int written. Its readInt pair sits at the same position in the
        // constructor.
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
        // This is the final write and is paired with the final readDouble in the constructor.
        // Anything written after it must be read after mEnvironment.
        dest.writeDouble(this.mEnvironment);
    }
}
