/*
 * Holds a user profile (contact data, follow counts, several double-valued fields, map coordinates
 * and page links), filled from JSON through Gson and passed between Android components as a
 * Parcelable. The FIELD_ constants name the JSON keys, and each of the 25 fields takes one of them
 * through @SerializedName. writeToParcel flattens the fields in its own fixed order, and CREATOR
 * rebuilds an instance through the private Parcel constructor, which reads them back in that
 * order. The public no-arg constructor and the setters let other code build or edit a profile by
 * hand.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
	private static final String FIELD_ID = "id";
	private static final String FIELD_MOBILE = "mobile";
	private static final String FIELD_HEAD_PIC = "headPic";
	private static final String FIELD_NICKNAME = "nickname";
	private static final String FIELD_ADDR = "addr";
	private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
	private static final String FIELD_FOLLOWERS_NUM = "followersNum";
	private static final String FIELD_POINTS = "points";
	private static final String FIELD_BUSINESS_HOURS = "businessHours";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_ENVIRONMENT = "environment";
	private static final String FIELD_SERVICE = "service";
	private static final String FIELD_EFFECT = "effect";
	private static final String FIELD_PRAISE = "praise";
	private static final String FIELD_HEAD_PICS = "headPicS";
	private static final String FIELD_IM_USERNAME = "imUsername";
	private static final String FIELD_HOMEPAGE_PIC = "homepagePic";
	private static final String FIELD_ROLE_TYPE = "roleType";
	/**
	 * The constant name says PROFESSION, but the key it holds is professionalTitle.
	 */
	private static final String FIELD_PROFESSION_TITLE = "professionalTitle";
	private static final String FIELD_LATITUDE = "latitude";
	private static final String FIELD_LONGITUDE = "longitude";
	private static final String FIELD_SIGNATURE = "signature";
	private static final String FIELD_MAP_URL = "mapUrl";
	private static final String FIELD_CONTENTURL = "contentUrl";
	private static final String FIELD_SHAREURL = "shareUrl";

	/**
	 * A 64-bit id, carried through the parcel with writeLong and readLong.
	 */
	@SerializedName(FIELD_ID)
	private long mId;

	@SerializedName(FIELD_MOBILE)
	private String mMobile;

	@SerializedName(FIELD_HEAD_PIC)
	private String mHeadPic;

	@SerializedName(FIELD_ADDR)
	private String mAddr;

	@SerializedName(FIELD_NICKNAME)
	private String mNickname;

	@SerializedName(FIELD_FOLLOWINGS_NUM)
	private int mFollowingsNum;

	@SerializedName(FIELD_FOLLOWERS_NUM)
	private int mFollowersNum;

	/**
	 * This and the other double fields take JSON numbers; when a key is absent, Gson leaves the
	 * field at its default of 0.0.
	 */
	@SerializedName(FIELD_POINTS)
	private double mPoints;

	@SerializedName(FIELD_BUSINESS_HOURS)
	private String mBusinessHour;

	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;

	@SerializedName(FIELD_ENVIRONMENT)
	private double mEnvironment;

	@SerializedName(FIELD_SERVICE)
	private double mService;

	@SerializedName(FIELD_EFFECT)
	private double mEffect;

	@SerializedName(FIELD_PRAISE)
	private double mPraise;

	/**
	 * The only field without the m prefix; its accessors are getHeadPicS and setHeadPicS.
	 */
	@SerializedName(FIELD_HEAD_PICS)
	private String headPicS;

	@SerializedName(FIELD_IM_USERNAME)
	private String mImUsername;

	@SerializedName(FIELD_HOMEPAGE_PIC)
	private String mHomepagePic;

	@SerializedName(FIELD_ROLE_TYPE)
	private int mRoleType;

	@SerializedName(FIELD_PROFESSION_TITLE)
	private String mProfessionalTitle;

	@SerializedName(FIELD_LATITUDE)
	private double mLatitude;

	@SerializedName(FIELD_LONGITUDE)
	private double mLongitude;

	@SerializedName(FIELD_SIGNATURE)
	private String mSignature;

	@SerializedName(FIELD_MAP_URL)
	private String mMapUrl;

	@SerializedName(FIELD_CONTENTURL)
	private String mContentUrl;

	@SerializedName(FIELD_SHAREURL)
	private String mShareUrl;

	/**
	 * Getters and setters are plain field access with no checks, so any value, null included, is
	 * stored and returned as given.
	 */
	public String getAddr() {
		return mAddr;
	}

	public String getBusinessHour() {
		return mBusinessHour;
	}

	public String getContentUrl() {
		return mContentUrl;
	}

	public String getDescription() {
		return mDescription;
	}

	public double getEffect() {
		return mEffect;
	}

	public double getEnvironment() {
		return mEnvironment;
	}

	public int getFollowersNum() {
		return mFollowersNum;
	}

	public int getFollowingsNum() {
		return mFollowingsNum;
	}

	public String getHeadPic() {
		return mHeadPic;
	}

	public String getHeadPicS() {
		return headPicS;
	}

	public String getHomepagePic() {
		return mHomepagePic;
	}

	public long getId() {
		return mId;
	}

	public String getImUsername() {
		return mImUsername;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public String getMapUrl() {
		return mMapUrl;
	}

	public String getMobile() {
		return mMobile;
	}

	public String getNickname() {
		return mNickname;
	}

	public double getPoints() {
		return mPoints;
	}

	public double getPraise() {
		return mPraise;
	}

	public String getProfessionalTitle() {
		return mProfessionalTitle;
	}

	public int getRoleType() {
		return mRoleType;
	}

	public double getService() {
		return mService;
	}

	public String getSignature() {
		return mSignature;
	}

	/**
	 * Accessor names keep the m of the field, so callers use getmShareUrl and setmShareUrl.
	 */
	public String getmShareUrl() {
		return mShareUrl;
	}

	public void setAddr(String mAddr) {
		this.mAddr = mAddr;
	}

	public void setBusinessHour(String mBusinessHour) {
		this.mBusinessHour = mBusinessHour;
	}

	public void setContentUrl(String mContentUrl) {
		this.mContentUrl = mContentUrl;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public void setEffect(double mEffect) {
		this.mEffect = mEffect;
	}

	public void setEnvironment(double mEnvironment) {
		this.mEnvironment = mEnvironment;
	}

	public void setFollowersNum(int mFollowersNum) {
		this.mFollowersNum = mFollowersNum;
	}

	public void setFollowingsNum(int mFollowingsNum) {
		this.mFollowingsNum = mFollowingsNum;
	}

	public void setHeadPic(String mHeadPic) {
		this.mHeadPic = mHeadPic;
	}

	public void setHeadPicS(String headPicS) {
		this.headPicS = headPicS;
	}

	public void setHomepagePic(String mHomepagePic) {
		this.mHomepagePic = mHomepagePic;
	}

	public void setId(long mId) {
		this.mId = mId;
	}

	public void setImUsername(String mImUsername) {
		this.mImUsername = mImUsername;
	}

	public void setLatitude(double mLatitude) {
		this.mLatitude = mLatitude;
	}

	public void setLongitude(double mLongitude) {
		this.mLongitude = mLongitude;
	}

	public void setMapUrl(String mMapUrl) {
		this.mMapUrl = mMapUrl;
	}

	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	public void setNickname(String mNickname) {
		this.mNickname = mNickname;
	}

	public void setPoints(double mPoints) {
		this.mPoints = mPoints;
	}

	public void setPraise(double mPraise) {
		this.mPraise = mPraise;
	}

	public void setProfessionalTitle(String mProfessionalTitle) {
		this.mProfessionalTitle = mProfessionalTitle;
	}

	public void setRoleType(int mRoleType) {
		this.mRoleType = mRoleType;
	}

	public void setService(double mService) {
		this.mService = mService;
	}

	public void setSignature(String mSignature) {
		this.mSignature = mSignature;
	}

	public void setmShareUrl(String mShareUrl) {
		this.mShareUrl = mShareUrl;
	}

	/********************************************************************************
	 * XXX Start implementation of method in interface Parcelable
	 ********************************************************************************/
	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence of 25 values defines the parcel layout and is not the declaration order.
		// The private Parcel constructor must mirror it type for type, so add or move fields in
		// both places together.
		dest.writeString(mProfessionalTitle);
		dest.writeString(mMapUrl);
		dest.writeDouble(mService);
		dest.writeInt(mRoleType);
		dest.writeString(mSignature);
		dest.writeString(mAddr);
		// writeString accepts null and readString returns it as null, so missing text fields
		// survive a round trip.
		dest.writeString(mMobile);
		dest.writeInt(mFollowersNum);
		dest.writeDouble(mLongitude);
		dest.writeDouble(mPraise);
		dest.writeDouble(mEffect);
		dest.writeString(mDescription);
		// mId is the only long in the layout, so the constructor must use readLong at this same
		// position.
		dest.writeLong(mId);
		dest.writeString(mBusinessHour);
		dest.writeString(mHeadPic);
		dest.writeString(mImUsername);
		dest.writeString(mNickname);
		dest.writeInt(mFollowingsNum);
		dest.writeString(mHomepagePic);
		dest.writeDouble(mLatitude);
		dest.writeDouble(mEnvironment);
		dest.writeDouble(mPoints);
		dest.writeString(mContentUrl);
		dest.writeString(mShareUrl);
		dest.writeString(headPicS);
	}

	/**
	 * Declaring the Parcel constructor removes Java's implicit no-arg one, so this explicit
	 * constructor keeps new User() available, and Gson can use it to create instances before
	 * filling fields.
	 */
	public User() {

	}

	/**
	 * Worked check of the mirrored sequence: the third read is readDouble into mService and the
	 * fourth is readInt into mRoleType, matching the third and fourth writes. Reading the wrong
	 * type at any step misaligns every value after it.
	 */
	private User(Parcel in) {
		mProfessionalTitle = in.readString();
		mMapUrl = in.readString();
		mService = in.readDouble();
		mRoleType = in.readInt();
		mSignature = in.readString();
		mAddr = in.readString();
		mMobile = in.readString();
		mFollowersNum = in.readInt();
		mLongitude = in.readDouble();
		mPraise = in.readDouble();
		mEffect = in.readDouble();
		mDescription = in.readString();
		mId = in.readLong();
		mBusinessHour = in.readString();
		mHeadPic = in.readString();
		mImUsername = in.readString();
		mNickname = in.readString();
		mFollowingsNum = in.readInt();
		mHomepagePic = in.readString();
		mLatitude = in.readDouble();
		mEnvironment = in.readDouble();
		mPoints = in.readDouble();
		mContentUrl = in.readString();
		mShareUrl = in.readString();
		headPicS = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when it unparcels a User, so it must stay
	 * public static final under that name.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		// Returns a null-filled array of the given size, used when an array of User is read from a
		// parcel.
		public User[] newArray(int size) {
			return new User[size];
		}
	};

}
