/*
 * Holds one coupon record read from JSON through Gson's @SerializedName keys and carried between
 * Android components as a Parcelable. writeToParcel flattens all ten fields in a fixed order.
 * CREATOR rebuilds an object through the private Parcel constructor, which reads them back in that
 * same order. The setters let callers adjust a parsed instance before it is parcelled.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TicketBean implements Parcelable {

	@SerializedName("couponId")
	private String couponId;
	@SerializedName("couponName")
	private String couponName;
	@SerializedName("couponAmount")
	private String couponAmount;
	@SerializedName("couponScope")
	private int couponScope;
	@SerializedName("flagOverdue")
	private int flagOverdue;
	@SerializedName("expiryDate")
	private String expiryDate;
	@SerializedName("flagReceive")
	private int flagReceive;
	private String scopeTitle;
	@SerializedName("endTime")
	private long endTime;

	private String memcEnabled;


	public String getCouponAmount() {
		return couponAmount;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public int getCouponScope() {
		return couponScope;
	}

	public long getEndTime() {
		return endTime;
	}


	public String getExpiryDate() {
		return expiryDate;
	}

	public int getFlagOverdue() {
		return flagOverdue;
	}

	public int getFlagReceive() {
		return flagReceive;
	}

	public String getMemcEnabled() {
		return memcEnabled;
	}

	public String getScopeTitle() {
		return scopeTitle;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setCouponScope(int couponScope) {
		this.couponScope = couponScope;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setFlagOverdue(int flagOverdue) {
		this.flagOverdue = flagOverdue;
	}

	public void setFlagReceive(int flagReceive) {
		this.flagReceive = flagReceive;
	}

	public void setMemcEnabled(String memcEnabled) {
		this.memcEnabled = memcEnabled;
	}

	public void setScopeTitle(String scopeTitle) {
		this.scopeTitle = scopeTitle;
	}

	@Override
	public String toString() {
		// Covers seven of the ten fields; scopeTitle, endTime and memcEnabled do not appear in the
		// output.
		return "TicketBean [couponId=" + couponId + ", couponName="
				+ couponName + ", couponAmount=" + couponAmount
				+ ", couponScope=" + couponScope + ", flagOverdue="
				+ flagOverdue + ", expiryDate=" + expiryDate + ", flagReceive="
				+ flagReceive + "]";
	}
	/********************************************************************************
	 * XXX Start implementation of method in interface Parcelable
	 ********************************************************************************/

	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel stores values without names, so this order is the layout: the constructor below
		// must read the same types in the same sequence or every later field shifts. Null strings
		// survive, since writeString and readString carry null through.
		dest.writeString(couponId);
		dest.writeString(couponName);
		dest.writeString(couponAmount);
		dest.writeInt(couponScope);
		dest.writeInt(flagOverdue);
		dest.writeString(expiryDate);
		dest.writeInt(flagReceive);
		dest.writeString(scopeTitle);
		dest.writeLong(endTime);
		dest.writeString(memcEnabled);
	}

	/**
	 * As the only declared constructor it suppresses the implicit no-arg one, so code outside the
	 * class cannot call new TicketBean().
	 */
	private TicketBean(Parcel in) {
		couponId = in.readString();
		couponName = in.readString();
		couponAmount = in.readString();
		couponScope = in.readInt();
		flagOverdue = in.readInt();
		expiryDate = in.readString();
		flagReceive = in.readInt();
		scopeTitle = in.readString();
		endTime = in.readLong();
		memcEnabled = in.readString();
	}
	/**
	 * Android finds this field by the name CREATOR when it unparcels a TicketBean, so it must stay
	 * public static final under that name.
	 */
	public static final Parcelable.Creator<TicketBean> CREATOR = new Parcelable.Creator<TicketBean>() {
		public TicketBean createFromParcel(Parcel in) {
			return new TicketBean(in);
		}

		// Returns a null-filled array of the requested size, used when an array of TicketBean is
		// read from a parcel.
		public TicketBean[] newArray(int size) {
			return new TicketBean[size];
		}
	};


}
