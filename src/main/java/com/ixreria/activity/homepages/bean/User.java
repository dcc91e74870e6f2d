/*
 * Holds one user profile record that Gson fills from JSON keys such as headPic, imUsername and
 * businessHours, and passes it between Android components as a Parcelable. Gson sets the annotated
 * fields directly through the FIELD_ constants, while app code reads and edits them through the
 * getters and setters. writeToParcel and the private Parcel constructor handle the twenty-three
 * fields in one shared order, which differs from the order the fields are declared in. CREATOR is
 * how the framework reaches that constructor.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * The constant's name differs from its value; only the string value, professionalTitle,
     * matters to Gson.
     */
    private static final String FIELD_PROFESSION_TITLE = "professionalTitle";

    private static final String FIELD_CONTENTURL = "contentUrl";
    private static final String FIELD_SERVICE = "service";
    private static final String FIELD_ROLE_TYPE = "roleType";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_POINTS = "points";
    private static final String FIELD_ADDR = "addr";
    private static final String FIELD_MOBILE = "mobile";

    private static final String FIELD_FOLLOWERS_NUM = "followersNum";
    private static final String FIELD_LONGITUDE = "longitude";

    private static final String FIELD_PRAISE = "praise";
    private static final String FIELD_EFFECT = "effect";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_ID = "id";
    /**
     * The JSON key is the plural businessHours, while the field and its accessors use the singular
     * BusinessHour; only the key string decides what Gson matches.
     */
    private static final String FIELD_BUSINESS_HOURS = "businessHours";
    private static final String FIELD_HEAD_PIC = "headPic";
    private static final String FIELD_IM_USERNAME = "imUsername";
    private static final String FIELD_NICKNAME = "nickname";
    private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
    private static final String FIELD_HOMEPAGE_PIC = "homepagePic";
    private static final String FIELD_LATITUDE = "latitude";
    private static final String FIELD_ENVIRONMENT = "environment";

    private static final String FIELD_MAP_URL = "mapUrl";

    @SerializedName(FIELD_PROFESSION_TITLE)
    private String mProfessionalTitle;

    @SerializedName(FIELD_MAP_URL)
    private String mMapUrl;

    @SerializedName(FIELD_CONTENTURL)
    private String mContentUrl;
    /**
     * service, praise, effect and environment are doubles, so both integer and decimal JSON
     * numbers fit; a key absent from the JSON leaves the field at 0.0.
     */
    @SerializedName(FIELD_SERVICE)
    private double mService;
    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;
    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;
    /**
     * points is a double, so a JSON value of 120 is stored as 120.0. In the parcel it is written
     * near the end, after environment, not at its declaration position.
     */
    @SerializedName(FIELD_POINTS)
    private double mPoints;
    @SerializedName(FIELD_ADDR)
    private String mAddr;
    @SerializedName(FIELD_MOBILE)
    private String mMobile;
    @SerializedName(FIELD_FOLLOWERS_NUM)
    private int mFollowersNum;
    /**
     * Longitude and latitude are not adjacent in the parcel: longitude follows followersNum, while
     * latitude is written after homepagePic.
     */
    @SerializedName(FIELD_LONGITUDE)
    private double mLongitude;
    @SerializedName(FIELD_PRAISE)
    private double mPraise;
    @SerializedName(FIELD_EFFECT)
    private double mEffect;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    /**
     * id is a long, so it is parceled with writeLong and readLong, between description and
     * businessHour. Using the int variants would shift every field after it.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_BUSINESS_HOURS)
    private String mBusinessHour;
    @SerializedName(FIELD_HEAD_PIC)
    private String mHeadPic;
    @SerializedName(FIELD_IM_USERNAME)
    private String mImUsername;
    @SerializedName(FIELD_NICKNAME)
    private String mNickname;
    @SerializedName(FIELD_FOLLOWINGS_NUM)
    private int mFollowingsNum;
    @SerializedName(FIELD_HOMEPAGE_PIC)
    private String mHomepagePic;
    @SerializedName(FIELD_LATITUDE)
    private double mLatitude;
    @SerializedName(FIELD_ENVIRONMENT)
    private double mEnvironment;

    /**
     * No-argument constructor; ints and doubles start at zero, and strings at null until set.
     */
    public User() {
    }

    public void setService(double service) {
        this.mService = service;
    }

    public double getService() {
        return mService;
    }

    public void setRoleType(int roleType) {
        this.mRoleType = roleType;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }


    public void setAddr(String addr) {
        this.mAddr = addr;
    }

    public String getAddr() {
        return mAddr;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setFollowersNum(int followersNum) {
        this.mFollowersNum = followersNum;
    }

    public int getFollowersNum() {
        return mFollowersNum;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setPraise(double praise) {
        this.mPraise = praise;
    }

    public double getPraise() {
        return mPraise;
    }

    public void setEffect(double effect) {
        this.mEffect = effect;
    }

    public double getEffect() {
        return mEffect;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setBusinessHour(String businessHour) {
        this.mBusinessHour = businessHour;
    }

    public String getBusinessHour() {
        return mBusinessHour;
    }

    public void setHeadPic(String headPic) {
        this.mHeadPic = headPic;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setImUsername(String imUsername) {
        this.mImUsername = imUsername;
    }

    public String getImUsername() {
        return mImUsername;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setFollowingsNum(int followingsNum) {
        this.mFollowingsNum = followingsNum;
    }

    public int getFollowingsNum() {
        return mFollowingsNum;
    }

    public void setHomepagePic(String homepagePic) {
        this.mHomepagePic = homepagePic;
    }

    public String getHomepagePic() {
        return mHomepagePic;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setEnvironment(double environment) {
        this.mEnvironment = environment;
    }

    public double getEnvironment() {
        return mEnvironment;
    }

    /**
     * This accessor pair appears late in the class, but professionalTitle is the first value in
     * the parcel.
     */
    public String getProfessionalTitle() {
        return mProfessionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.mProfessionalTitle = professionalTitle;
    }


    public void setMapUrl(String mapUrl) {
        this.mMapUrl = mapUrl;
    }

    public String getMapUrl() {
        return mMapUrl;
    }

    public double getPoints() {
        return mPoints;
    }

    public void setPoints(double points) {
        this.mPoints = points;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.mContentUrl = contentUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty-three fields, starting with professionalTitle and mapUrl and ending with
     * points and contentUrl. This sequence, not declaration order, is the parcel format. A field
     * added here must be read at the same position in User(Parcel), or every later value lands in
     * the wrong field. Null strings pass through writeString unchanged. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mProfessionalTitle);
        dest.writeString(this.mMapUrl);
        dest.writeDouble(this.mService);
        dest.writeInt(this.mRoleType);
        dest.writeString(this.mSignature);
        dest.writeString(this.mAddr);
        dest.writeString(this.mMobile);
        dest.writeInt(this.mFollowersNum);
        dest.writeDouble(this.mLongitude);
        dest.writeDouble(this.mPraise);
        dest.writeDouble(this.mEffect);
        dest.writeString(this.mDescription);
        // The long id sits between two strings; the constructor reads it with readLong at the same
        // position.
        dest.writeLong(this.mId);
        dest.writeString(this.mBusinessHour);
        dest.writeString(this.mHeadPic);
        dest.writeString(this.mImUsername);
        dest.writeString(this.mNickname);
        dest.writeInt(this.mFollowingsNum);
        dest.writeString(this.mHomepagePic);
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mEnvironment);
        dest.writeDouble(this.mPoints);
        dest.writeString(this.mContentUrl);
    }


    /**
     * Framework hook that calls the private constructor to rebuild a User from a Parcel; newArray
     * supplies typed arrays when users are parceled as a list.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Private, so only CREATOR calls it. Each read consumes the next value in writeToParcel's
     * order and must use the same type at the same position: for example, readInt for roleType
     * right after readDouble for service.
     */
    private User(Parcel in) {
        this.mProfessionalTitle = in.readString();
        this.mMapUrl = in.readString();
        this.mService = in.readDouble();
        this.mRoleType = in.readInt();
        this.mSignature = in.readString();
        this.mAddr = in.readString();
        this.mMobile = in.readString();
        this.mFollowersNum = in.readInt();
        this.mLongitude = in.readDouble();

        this.mPraise = in.readDouble();
        this.mEffect = in.readDouble();
        this.mDescription = in.readString();
        this.mId = in.readLong();
        this.mBusinessHour = in.readString();
        this.mHeadPic = in.readString();
        this.mImUsername = in.readString();
        this.mNickname = in.readString();
        this.mFollowingsNum = in.readInt();
        this.mHomepagePic = in.readString();
        this.mLatitude = in.readDouble();
        this.mEnvironment = in.readDouble();

        // points and contentUrl are read last because writeToParcel writes them last, even though
        // both are declared near the top of the class.
        this.mPoints = in.readDouble();
        this.mContentUrl = in.readString();

    }

}
