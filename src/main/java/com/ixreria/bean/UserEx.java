/*
 * Holds a user's account values (ids, names, image references, counters and flags) that travel
 * both as Gson-mapped JSON and inside Android Parcels. The JSON key for each field comes from a
 * string constant in @SerializedName. writeToParcel writes 18 values in a fixed sequence, and
 * CREATOR passes the Parcel to the private constructor, which reads them back in that exact
 * sequence. The getters and setters are plain field access without validation.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserEx implements Parcelable {

    /**
     * These are the JSON keys Gson matches case-sensitively. "points" fills mPoint, so the Java
     * name and the key differ.
     */
    private static final String FIELD_POINTS = "points";
    private static final String FIELD_BIRTHDAY = "birthday";
    private static final String FIELD_GENDER = "gender";
    private static final String FIELD_ROLE_TYPE = "roleType";
    private static final String FIELD_JOB_TYPE = "jobType";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_IM_PASSWORD = "imPassword";
    private static final String FIELD_ADDR = "addr";
    private static final String FIELD_LOGIN_MOBILE = "loginMobile";
    /**
     * The id is a long, so it keeps values above the int range. It must be parcelled with
     * writeLong and readLong.
     */
    private static final String FIELD_ID = "id";
    private static final String FIELD_HEAD_PIC = "headPic";
    private static final String FIELD_NICKNAME = "nickname";
    private static final String FIELD_IM_USERNAME = "imUsername";
    private static final String FIELD_AUTH_STATUS = "authStatus";
    private static final String FIELD_RANK = "rank";
    private static final String FIELD_VIP = "vip";
    private static final String FIELD_GRADE = "grade";
    /**
     * "headPicS" differs from "headPic" only by its trailing capital S. The two keys fill separate
     * fields, and both are needed.
     */
    private static final String FIELD_HEAD_PICS = "headPicS";

    /**
     * 用户积分
     */
    @SerializedName(FIELD_POINTS)
    private int mPoint;

    /**
     * 生日
     */
    @SerializedName(FIELD_BIRTHDAY)
    private String mBirthday;

    /**
     * 性别
     */
    @SerializedName(FIELD_GENDER)
    private int mGender;

    /**
     * 用户身份
     */
    @SerializedName(FIELD_ROLE_TYPE)
    private int mRoleType;

    /**
     * 工作类型
     */
    @SerializedName(FIELD_JOB_TYPE)
    private int mJobType;

    /**
     * 个性签名
     */
    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;

    /**
     * IM登录密码
     */
    @SerializedName(FIELD_IM_PASSWORD)
    private String mImPassword;

    /**
     * 地址
     */
    @SerializedName(FIELD_ADDR)
    private String mAddr;

    /**
     * 登录手机号
     */
    @SerializedName(FIELD_LOGIN_MOBILE)
    private String mLoginMobile;

    /**
     * ID
     */
    @SerializedName(FIELD_ID)
    private long mId;

    /**
     * 头像
     */
    @SerializedName(FIELD_HEAD_PIC)
    private String mHeadPic;

    /**
     * 昵称
     */
    @SerializedName(FIELD_NICKNAME)
    private String mNickname;

    /**
     * IM用户名
     */
    @SerializedName(FIELD_IM_USERNAME)
    private String mImUsername;

    /**
     * 认证状态
     */
    @SerializedName(FIELD_AUTH_STATUS)
    private int mAuthStatus;

    /**
     * 等级分
     */
    @SerializedName(FIELD_RANK)
    private int mRank;

    /**
     * VIP会员
     */
    @SerializedName(FIELD_VIP)
    private int mVip;

    /**
     * 等级
     */
    @SerializedName(FIELD_GRADE)
    private int mGrade;

    /**
     * 头像(压缩)
     */
    @SerializedName(FIELD_HEAD_PICS)
    private String mHeadPicS;

    /**
     * Android looks up this exact public static final CREATOR field when reading a UserEx from a
     * Parcel. Renaming it breaks unparcelling.
     */
    public static final Creator<UserEx> CREATOR = new Creator<UserEx>() {

        @Override
        public UserEx createFromParcel(Parcel source) {
            return new UserEx(source);
        }

        @Override
        public UserEx[] newArray(int size) {
            // Returns a null-filled array of the given size for Parcel to populate.
            return new UserEx[size];
        }
    };

    /**
     * Returns 0 because only primitives and Strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves numbers at 0 and Strings at null. An unset mId therefore reads as 0.
     */
    public UserEx() {
        super();
    }

    /**
     * The reads must mirror writeToParcel step by step, since the Parcel holds bare values with no
     * names. Misplacing one readInt would feed later fields the wrong bytes.
     */
    private UserEx(Parcel source) {
        this.mPoint = source.readInt();
        this.mBirthday = source.readString();
        this.mGender = source.readInt();
        this.mRoleType = source.readInt();
        this.mJobType = source.readInt();
        this.mSignature = source.readString();
        this.mImPassword = source.readString();
        this.mAddr = source.readString();
        this.mLoginMobile = source.readString();
        // The tenth value is the only long. Reading it as an int would shift mHeadPic and
        // everything after it.
        this.mId = source.readLong();
        this.mHeadPic = source.readString();
        this.mNickname = source.readString();
        this.mImUsername = source.readString();
        this.mAuthStatus = source.readInt();
        this.mRank = source.readInt();
        this.mVip = source.readInt();
        this.mGrade = source.readInt();
        // The last of 18 values. It pairs with the final writeString in writeToParcel.
        this.mHeadPicS = source.readString();
    }

    /**
     * The getters return stored values directly, so String getters may return null.
     */
    public String getAddr() {
        return mAddr;
    }

    public int getAuthStatus() {
        return mAuthStatus;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public int getGender() {
        return mGender;
    }

    public int getGrade() {
        return mGrade;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public String getHeadPicS() {
        return mHeadPicS;
    }

    /**
     * Returns 0 when no id was ever set or received.
     */
    public long getId() {
        return mId;
    }

    public String getImPassword() {
        return mImPassword;
    }

    public String getImUsername() {
        return mImUsername;
    }

    public int getJobType() {
        return mJobType;
    }

    public String getLoginMobile() {
        return mLoginMobile;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getPoint() {
        return mPoint;
    }

    public int getRank() {
        return mRank;
    }

    public int getRoleType() {
        return mRoleType;
    }

    public String getSignature() {
        return mSignature;
    }

    public int getVip() {
        return mVip;
    }

    /**
     * The setters assign without checks. setGender(-1), for example, is stored and parcelled as
     * -1.
     */
    public void setAddr(String addr) {
        mAddr = addr;
    }

    public void setAuthStatus(int authStatus) {
        mAuthStatus = authStatus;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setGrade(int grade) {
        mGrade = grade;
    }

    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    public void setHeadPicS(String headPicS) {
        mHeadPicS = headPicS;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImPassword(String imPassword) {
        mImPassword = imPassword;
    }

    public void setImUsername(String imUsername) {
        mImUsername = imUsername;
    }

    public void setJobType(int jobType) {
        mJobType = jobType;
    }

    public void setLoginMobile(String loginMobile) {
        mLoginMobile = loginMobile;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public void setPoint(int point) {
        mPoint = point;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public void setRoleType(int roleType) {
        mRoleType = roleType;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public void setVip(int vip) {
        mVip = vip;
    }

    /**
     * The flags argument is not used. All 18 fields are written on every call, in the order the
     * constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPoint);
        dest.writeString(this.mBirthday);
        dest.writeInt(this.mGender);
        dest.writeInt(this.mRoleType);
        dest.writeInt(this.mJobType);
        dest.writeString(this.mSignature);
        dest.writeString(this.mImPassword);
        dest.writeString(this.mAddr);
        dest.writeString(this.mLoginMobile);
        // Written with writeLong to keep the full 64-bit id. This must stay paired with readLong
        // at the same position.
        dest.writeLong(this.mId);
        dest.writeString(this.mHeadPic);
        dest.writeString(this.mNickname);
        dest.writeString(this.mImUsername);
        dest.writeInt(this.mAuthStatus);
        dest.writeInt(this.mRank);
        dest.writeInt(this.mVip);
        dest.writeInt(this.mGrade);
        // This is the final write. Any added field must come after it here and after the matching
        // read in the constructor.
        dest.writeString(this.mHeadPicS);
    }
}
