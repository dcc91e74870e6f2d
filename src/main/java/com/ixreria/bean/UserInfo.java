/*
 * Holds one user's profile details: contact and payment ids, physical traits, school and work,
 * media intros and partner preferences. Gson maps it from JSON through the SerializedName keys,
 * and Android components pass it between them as a Parcelable. writeToParcel writes the fields in
 * one fixed sequence, and CREATOR rebuilds the object through the private Parcel constructor,
 * which must read that same sequence. Three int fields (relationship status, weight, height) and
 * twenty string fields must stay in identical order on both sides.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * When a key is missing from the JSON or a value was never set, ints stay 0 and strings stay null.
 * A zero height, weight or relationship status therefore cannot be told apart from an unset one.
 */
public class UserInfo implements Parcelable {
	/**
	 * These constants are the JSON keys named in the SerializedName annotations. Changing one
	 * renames the field on the wire only, so a payload still using the old key would leave that
	 * field at its default.
	 */
	private static final String FIELD_RELATIONSHIP_STATUS = "relationshipStatus";
	private static final String FIELD_UMSPAY_ID = "umspayId";
	private static final String FIELD_MAJOR = "major";
	private static final String FIELD_UNIVERSITY = "university";
	private static final String FIELD_VIDEO_INTRO = "videoIntro";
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

	/**
	 * 婚恋状态
	 */
	@SerializedName(FIELD_RELATIONSHIP_STATUS)
	private int mRelationshipStatus;
	/** umspay账号 */
	@SerializedName(FIELD_UMSPAY_ID)
	private String mUmspayId;
	/** 在校专业 */
	@SerializedName(FIELD_MAJOR)
	private String mMajor;
	/** 在校大学 */
	@SerializedName(FIELD_UNIVERSITY)
	private String mUniversity;
	/** 视频介绍 */
	@SerializedName(FIELD_VIDEO_INTRO)
	private String mVideoIntro;
	/** 微博号 */
	@SerializedName(FIELD_WEBO_NO)
	private String mWeboNo;
	/** 职务 */
	@SerializedName(FIELD_DUTY)
	private String mDuty;
	/** 体重 */
	@SerializedName(FIELD_WEIGHT)
	private int mWeight;
	/** 不满意条件 */
	@SerializedName(FIELD_DISSATISFACTORY)
	private String mDissatisfactory;
	/** QQ号 */
	@SerializedName(FIELD_QQ_NO)
	private String mQqNo;
	/** 交易密码 */
	@SerializedName(FIELD_TRADEPASSWORD)
	private String mTradepassword;
	/** 支付宝id */
	@SerializedName(FIELD_ALIPAY_ID)
	private String mAlipayId;
	/** 行业 */
	@SerializedName(FIELD_INDUSTRY)
	private String mIndustry;
	/** 语音介绍 */
	@SerializedName(FIELD_VOICE_INTRO)
	private String mVoiceIntro;
	/** 首页图片 */
	@SerializedName(FIELD_HOMEPAGE_PIC)
	private String mHomepagePic;
	/** 身高 */
	@SerializedName(FIELD_HEIGHT)
	private int mHeight;
	/** 血型 */
	@SerializedName(FIELD_BLOOD_TYPE)
	private String mBloodType;
	/** 电话 */
	@SerializedName(FIELD_TELEPHONE)
	private String mTelephone;
	/** 微信支付id */
	@SerializedName(FIELD_WEIXINPAY_ID)
	private String mWeixinpayId;
	/** 星座 */
	@SerializedName(FIELD_HOROSCOPE)
	private String mHoroscope;
	/** 微信号 */
	@SerializedName(FIELD_WEXIN_NO)
	private String mWexinNo;
	/** 满意条件 */
	@SerializedName(FIELD_SATISFACTORY)
	private String mSatisfactory;
	/** 邮箱 */
	@SerializedName(FIELD_EMAIL)
	private String mEmail;

	/**
	 * Leaves every field at its default, for code that builds the object and fills it through
	 * setters, and gives Gson a constructor to call.
	 */
	public UserInfo() {
	}

	/**
	 * A Parcel carries no field tags, so the reads must match writeToParcel one for one. If
	 * writeToParcel wrote a new string after mUmspayId and this constructor did not read it,
	 * mMajor would receive that string and every later field would shift by one slot.
	 */
	private UserInfo(Parcel in) {
		// Ints sit at slots 1, 8 and 16 (relationship status, weight, height) of the 23 slots;
		// every other slot is a string, read with readString, which gives back null for a null
		// that was written.
		mRelationshipStatus = in.readInt();
		mUmspayId = in.readString();
		mMajor = in.readString();
		mUniversity = in.readString();
		mVideoIntro = in.readString();
		mWeboNo = in.readString();
		mDuty = in.readString();
		mWeight = in.readInt();
		mDissatisfactory = in.readString();
		mQqNo = in.readString();
		mTradepassword = in.readString();
		mAlipayId = in.readString();
		mIndustry = in.readString();
		mVoiceIntro = in.readString();
		mHomepagePic = in.readString();
		mHeight = in.readInt();
		mBloodType = in.readString();
		mTelephone = in.readString();
		mWeixinpayId = in.readString();
		mHoroscope = in.readString();
		mWexinNo = in.readString();
		mSatisfactory = in.readString();
		mEmail = in.readString();
	}

	/**
	 * Getters return the stored values as they are, with no defaults put in place of null, so
	 * callers must handle null strings.
	 */
	public int getRelationshipStatus() {
		return mRelationshipStatus;
	}

	public String getUmspayId() {
		return mUmspayId;
	}

	public String getMajor() {
		return mMajor;
	}

	public String getUniversity() {
		return mUniversity;
	}

	public String getVideoIntro() {
		return mVideoIntro;
	}

	public String getWeboNo() {
		return mWeboNo;
	}

	public String getDuty() {
		return mDuty;
	}

	public int getWeight() {
		return mWeight;
	}

	public String getDissatisfactory() {
		return mDissatisfactory;
	}

	public String getQqNo() {
		return mQqNo;
	}

	public String getTradepassword() {
		return mTradepassword;
	}

	public String getAlipayId() {
		return mAlipayId;
	}

	public String getIndustry() {
		return mIndustry;
	}

	public String getVoiceIntro() {
		return mVoiceIntro;
	}

	public String getHomepagePic() {
		return mHomepagePic;
	}

	public int getHeight() {
		return mHeight;
	}

	public String getBloodType() {
		return mBloodType;
	}

	public String getTelephone() {
		return mTelephone;
	}

	public String getWeixinpayId() {
		return mWeixinpayId;
	}

	public String getHoroscope() {
		return mHoroscope;
	}

	public String getWexinNo() {
		return mWexinNo;
	}

	public String getSatisfactory() {
		return mSatisfactory;
	}

	public String getEmail() {
		return mEmail;
	}

	/**
	 * Setters assign without any checks. Any int, including a negative height or weight, and any
	 * null string are accepted and later written to the Parcel unchanged.
	 */
	public void setAlipayId(String alipayId) {
		mAlipayId = alipayId;
	}

	public void setBloodType(String bloodType) {
		mBloodType = bloodType;
	}

	public void setDissatisfactory(String dissatisfactory) {
		mDissatisfactory = dissatisfactory;
	}

	public void setDuty(String duty) {
		mDuty = duty;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setHomepagePic(String homepagePic) {
		mHomepagePic = homepagePic;
	}

	public void setHoroscope(String horoscope) {
		mHoroscope = horoscope;
	}

	public void setIndustry(String industry) {
		mIndustry = industry;
	}

	public void setMajor(String major) {
		mMajor = major;
	}

	public void setQqNo(String qqNo) {
		mQqNo = qqNo;
	}

	public void setRelationshipStatus(int relationshipStatus) {
		mRelationshipStatus = relationshipStatus;
	}

	public void setSatisfactory(String satisfactory) {
		mSatisfactory = satisfactory;
	}

	public void setTelephone(String telephone) {
		mTelephone = telephone;
	}

	public void setTradepassword(String tradepassword) {
		mTradepassword = tradepassword;
	}

	public void setUmspayId(String umspayId) {
		mUmspayId = umspayId;
	}

	public void setUniversity(String university) {
		mUniversity = university;
	}

	public void setVideoIntro(String videoIntro) {
		mVideoIntro = videoIntro;
	}

	public void setVoiceIntro(String voiceIntro) {
		mVoiceIntro = voiceIntro;
	}

	public void setWeboNo(String weboNo) {
		mWeboNo = weboNo;
	}

	public void setWeight(int weight) {
		mWeight = weight;
	}

	public void setWeixinpayId(String weixinpayId) {
		mWeixinpayId = weixinpayId;
	}

	public void setWexinNo(String wexinNo) {
		mWexinNo = wexinNo;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor; every field is an int or a String.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order defines the Parcel layout that the private constructor reads back. Any
		// field added to the class must be written here and read there at the same position, or it
		// is lost when the object crosses a Parcel.
		dest.writeInt(mRelationshipStatus);
		dest.writeString(mUmspayId);
		dest.writeString(mMajor);
		dest.writeString(mUniversity);
		dest.writeString(mVideoIntro);
		dest.writeString(mWeboNo);
		dest.writeString(mDuty);
		dest.writeInt(mWeight);
		dest.writeString(mDissatisfactory);
		dest.writeString(mQqNo);
		dest.writeString(mTradepassword);
		dest.writeString(mAlipayId);
		dest.writeString(mIndustry);
		dest.writeString(mVoiceIntro);
		dest.writeString(mHomepagePic);
		dest.writeInt(mHeight);
		dest.writeString(mBloodType);
		dest.writeString(mTelephone);
		dest.writeString(mWeixinpayId);
		dest.writeString(mHoroscope);
		dest.writeString(mWexinNo);
		dest.writeString(mSatisfactory);
		dest.writeString(mEmail);
	}

	/**
	 * Android unmarshals the class through this public static field named CREATOR.
	 * createFromParcel delegates to the private constructor, and newArray only allocates an array
	 * whose elements are all null.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
		public UserInfo createFromParcel(Parcel in) {
			return new UserInfo(in);
		}

		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};

}
