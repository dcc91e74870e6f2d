/*
 * Carries a user's profile, account and IM login values as Gson reads them from JSON and as
 * Android passes them between components through a Parcel. Coded values such as gender, role, job,
 * auth status, vip and grade are kept as raw ints with no range checks, so any number received is
 * stored. writeToParcel and the private constructor move eighteen values (eight ints, one long and
 * nine strings) in one shared order. Any change to one of those two methods must be matched in the
 * other.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户类 (非早期的user)
 * <p/>
 * <pre>
 * 返回的Json格式
 *    {
 *        "points": 0,  u积分
 *        "birthday": "1988-01-01",  生日
 *        "gender": 0,       // see #com.ixreria.data.BaseDto.Gender
 *        "roleType": 0,     // see #com.ixreria.data.BaseDto.User.USER_TYPE_*
 *        "jobType": 0,      // see #com.ixreria.data.BaseDto.User.JOB_TYPE_*
 *        "signature": "AAA",       签名
 *        "imPassword": "<im-password>",
 *        "addr": "BBB",            地址
 *        "loginMobile": "<mobile>", 手机登录号码
 *        "id": 113,
 *        "headPic": "",
 *        "nickname": "<nickname>",       昵称
 *        "imUsername": "<im-username>",
 *        "authStatus": 0,      // see #com.ixreria.data.BaseDto.AuthStatus
 *        "rank": 0,
 *        "vip": 0,          // see #com.ixreria.data.BaseDto.Vip
 *        "grade": 0,        // see #com.ixreria.data.BaseDto.User.GRADE_*
 *        "headPicS": "http://img.example/a/2014/05/06/60x60_513.jpg",
 *    }
 * </pre>
 */
public class User implements Parcelable {

    /**
     * createFromParcel is the only route to the private Parcel constructor; newArray lets the
     * framework allocate arrays when it reads typed arrays of users.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    // 字段名
    private static final String FIELD_POINTS = "points";
    private static final String FIELD_BIRTHDAY = "birthday";
    private static final String FIELD_GENDER = "gender";
    private static final String FIELD_ROLE_TYPE = "roleType";
    private static final String FIELD_JOB_TYPE = "jobType";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_IM_PASSWORD = "imPassword";
    private static final String FIELD_ADDR = "addr";
    private static final String FIELD_LOGIN_MOBILE = "loginMobile";
    private static final String FIELD_ID = "id";
    private static final String FIELD_HEAD_PIC = "headPic";
    private static final String FIELD_NICKNAME = "nickname";
    private static final String FIELD_IM_USERNAME = "imUsername";
    private static final String FIELD_AUTH_STATUS = "authStatus";
    private static final String FIELD_RANK = "rank";
    private static final String FIELD_VIP = "vip";
    private static final String FIELD_GRADE = "grade";
    private static final String FIELD_HEAD_PICS = "headPicS";
    /**
     * Ints default to 0 and strings to null when keys are absent, so a 0 here cannot be told apart
     * from a missing value.
     */
    @SerializedName(FIELD_POINTS)
    private int mPoint;               // 我的积分
    @SerializedName(FIELD_BIRTHDAY)
    private String mBirthday;         // 生日
    @SerializedName(FIELD_GENDER)
    private int mGender;              // 性别
    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;            // 用户角色
    @SerializedName(FIELD_JOB_TYPE)
    private int mJobType;             // 用户职业
    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;        // 个性签名
    @SerializedName(FIELD_IM_PASSWORD)
    private String mImPassword;
    @SerializedName(FIELD_ADDR)
    private String mAddr;
    @SerializedName(FIELD_LOGIN_MOBILE)
    private String mLoginMobile;
    /**
     * A long, written with writeLong and read with readLong; reading it with any other width would
     * misalign every value after it.
     */
    @SerializedName(FIELD_ID)
    private long mId;                 // id
    /**
     * Two avatar fields exist: this one from key headPic and mHeadPicS from headPicS. The sample
     * above shows headPic empty while headPicS holds a URL, so neither can be assumed set.
     */
    @SerializedName(FIELD_HEAD_PIC)
    private String mHeadPic;          // 头像
    @SerializedName(FIELD_NICKNAME)
    private String mNickname;         // 昵称
    @SerializedName(FIELD_IM_USERNAME)
    private String mImUsername;
    @SerializedName(FIELD_AUTH_STATUS)
    private int mAuthStatus;
    @SerializedName(FIELD_RANK)
    private int mRank;
    @SerializedName(FIELD_VIP)
    private int mVip;
    @SerializedName(FIELD_GRADE)
    private int mGrade;               // 用户等级
    @SerializedName(FIELD_HEAD_PICS)
    private String mHeadPicS;         // 头像60*60

    public void setPoint(int point) {
        this.mPoint = point;
    }

    public int getPoint() {
        return mPoint;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public int getGender() {
        return mGender;
    }

    public void setRoleType(int roleType) {
        this.mRoleType = roleType;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public void setJobType(int jobType) {
        this.mJobType = jobType;
    }

    public int getJobType() {
        return mJobType;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setImPassword(String imPassword) {
        this.mImPassword = imPassword;
    }

    public String getImPassword() {
        return mImPassword;
    }

    public void setAddr(String addr) {
        this.mAddr = addr;
    }

    public String getAddr() {
        return mAddr;
    }

    public void setLoginMobile(String loginMobile) {
        this.mLoginMobile = loginMobile;
    }

    public String getLoginMobile() {
        return mLoginMobile;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setHeadPic(String headPic) {
        this.mHeadPic = headPic;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setImUsername(String imUsername) {
        this.mImUsername = imUsername;
    }

    public String getImUsername() {
        return mImUsername;
    }

    public void setAuthStatus(int authStatus) {
        this.mAuthStatus = authStatus;
    }

    public int getAuthStatus() {
        return mAuthStatus;
    }

    public void setRank(int rank) {
        this.mRank = rank;
    }

    public int getRank() {
        return mRank;
    }

    public void setVip(int vip) {
        this.mVip = vip;
    }

    public int getVip() {
        return mVip;
    }

    public void setGrade(int grade) {
        this.mGrade = grade;
    }

    public int getGrade() {
        return mGrade;
    }

    /**
     * The accessors for mHeadPicS come last, and it is also the last value in both Parcel methods.
     */
    public String getHeadPicS() {
        return mHeadPicS;
    }

    public void setHeadPicS(String mHeadPicS) {
        this.mHeadPicS = mHeadPicS;
    }

    /**
     * Returning 0 declares that no file descriptors are among the parcelled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes points, birthday, gender, roleType, jobType, signature, imPassword, addr,
        // loginMobile, id, headPic, nickname, imUsername, authStatus, rank, vip, grade, headPicS;
        // the constructor's reads must follow this sequence.
        dest.writeInt(this.mPoint);
        dest.writeString(this.mBirthday);
        dest.writeInt(this.mGender);
        dest.writeInt(this.mRoleType);
        dest.writeInt(this.mJobType);
        dest.writeString(this.mSignature);
        dest.writeString(this.mImPassword);
        dest.writeString(this.mAddr);
        dest.writeString(this.mLoginMobile);
        dest.writeLong(this.mId);
        dest.writeString(this.mHeadPic);
        dest.writeString(this.mNickname);
        dest.writeString(this.mImUsername);
        dest.writeInt(this.mAuthStatus);
        dest.writeInt(this.mRank);
        dest.writeInt(this.mVip);
        dest.writeInt(this.mGrade);
        dest.writeString(this.mHeadPicS);
    }

    /**
     * No-argument constructor that Gson uses when building a user; every int starts at 0 and every
     * string at null.
     */
    public User() {
    }

    /**
     * Mirrors writeToParcel read for read. A Parcel holds values by position only, so one missing
     * or reordered read leaves every later value misaligned.
     */
    private User(Parcel in) {
        this.mPoint = in.readInt();
        this.mBirthday = in.readString();
        this.mGender = in.readInt();
        this.mRoleType = in.readInt();
        this.mJobType = in.readInt();
        this.mSignature = in.readString();
        this.mImPassword = in.readString();
        this.mAddr = in.readString();
        this.mLoginMobile = in.readString();
        this.mId = in.readLong();
        this.mHeadPic = in.readString();
        this.mNickname = in.readString();
        this.mImUsername = in.readString();
        this.mAuthStatus = in.readInt();
        this.mRank = in.readInt();
        this.mVip = in.readInt();
        this.mGrade = in.readInt();
        this.mHeadPicS = in.readString();
    }
}
