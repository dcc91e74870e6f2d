/*
 * Holds the profile fields of an org record: name, address, business hours, IM name, head picture,
 * telephone, role type and signature. Gson fills them from the @SerializedName keys, and the class
 * is passed between Android components as a Parcelable. CREATOR calls the private Parcel
 * constructor, which has to read the eleven fields in the same order and with the same types that
 * writeToParcel uses. No equals or hashCode is defined, so two instances with the same id are
 * still distinct objects.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Org implements Parcelable {
	/**
	 * mPoints is a float, so it goes through readFloat and writeFloat, not the double methods used
	 * for prices in OrdersItemBean.
	 */
	@SerializedName("points")
	private float mPoints;

	@SerializedName("businessHours")
	private String mBusinessHour;

	@SerializedName("addr")
	private String mAddr;

	@SerializedName("orgName")
	private String mOrgName;

	@SerializedName("id")
	private long mId;

	@SerializedName("nickname")
	private String mNickname;

	@SerializedName("imUsername")
	private String mImUsername;

	@SerializedName("headPicS")
	private String mHeadPic;

	/**
	 * The telephone value is held as a long number, not a string, and round-trips through
	 * writeLong and readLong.
	 */
	@SerializedName("telephone")
	private long mTelephone;

	@SerializedName("roleType")
	private int mRoleType;

	@SerializedName("signature")
	private String mSignature;

	/**
	 * Gson or callers can build an empty instance here; numbers start at 0 and strings at null.
	 */
	public Org() {

	}

	/**
	 * Read order is float, three strings, long, three strings, long, int, string, mirroring
	 * writeToParcel. Shifting any one of these breaks every field read after it.
	 */
	private Org(Parcel in) {
		mPoints = in.readFloat();
		mBusinessHour = in.readString();
		mAddr = in.readString();
		mOrgName = in.readString();
		mId = in.readLong();
		mNickname = in.readString();
		mImUsername = in.readString();
		mHeadPic = in.readString();
		mTelephone = in.readLong();
		mRoleType = in.readInt();
		mSignature = in.readString();
	}

	public String getAddr() {
		return mAddr;
	}

	public String getBusinessHour() {
		return mBusinessHour;
	}

	public String getHeadPic() {
		return mHeadPic;
	}

	public long getId() {
		return mId;
	}

	public String getImUsername() {
		return mImUsername;
	}

	public String getNickname() {
		return mNickname;
	}

	public String getOrgName() {
		return mOrgName;
	}

	public float getPoints() {
		return mPoints;
	}

	public int getRoleType() {
		return mRoleType;
	}

	public String getSignature() {
		return mSignature;
	}

	public long getTelephone() {
		return mTelephone;
	}

	public void setAddr(String addr) {
		this.mAddr = addr;
	}

	public void setBusinessHour(String businessHour) {
		this.mBusinessHour = businessHour;
	}

	public void setHeadPic(String headPic) {
		this.mHeadPic = headPic;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setImUsername(String imUsername) {
		this.mImUsername = imUsername;
	}

	public void setNickname(String nickname) {
		this.mNickname = nickname;
	}

	public void setOrgName(String orgName) {
		this.mOrgName = orgName;
	}

	public void setPoints(float points) {
		this.mPoints = points;
	}

	public void setRoleType(int roleType) {
		this.mRoleType = roleType;
	}

	public void setSignature(String signature) {
		this.mSignature = signature;
	}

	public void setTelephone(long telephone) {
		this.mTelephone = telephone;
	}

	private static final String FIELD_POINTS = "points";
	private static final String FIELD_BUSINESS_HOURS = "businessHours";
	private static final String FIELD_ADDR = "addr";
	private static final String FIELD_ORG_NAME = "orgName";
	private static final String FIELD_ID = "id";
	private static final String FIELD_NICKNAME = "nickname";
	private static final String FIELD_IM_USERNAME = "imUsername";
	private static final String FIELD_HEAD_PIC_S = "headPicS";
	private static final String FIELD_TELEPHONE = "telephone";
	private static final String FIELD_ROLE_TYPE = "roleType";
	private static final String FIELD_SIGNATURE = "signature";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(mPoints);
		dest.writeString(mBusinessHour);
		dest.writeString(mAddr);
		dest.writeString(mOrgName);
		dest.writeLong(mId);
		dest.writeString(mNickname);
		dest.writeString(mImUsername);
		dest.writeString(mHeadPic);
		dest.writeLong(mTelephone);
		dest.writeInt(mRoleType);
		dest.writeString(mSignature);
	}

	/**
	 * Android calls createFromParcel to rebuild an Org from a Parcel; newArray only allocates an
	 * array of nulls.
	 */
	public static final Creator<Org> CREATOR = new Creator<Org>() {
		@Override
		public Org createFromParcel(Parcel source) {
			return new Org(source);
		}

		@Override
		public Org[] newArray(int size) {
			return new Org[size];
		}
	};
}
