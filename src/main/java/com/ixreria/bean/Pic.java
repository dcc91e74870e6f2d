/*
 * Holds a picture's full-size and small URL strings, filled by Gson from the keys picUrl and
 * picUrlS and carried between Android components as a Parcelable. writeToParcel writes the full
 * URL before the small one, and the private Parcel constructor reads them back in that same order.
 * Swapping either pair would exchange the two URLs.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pic implements Parcelable {

	@SerializedName("picUrl")
	private String mPicUrl;

	@SerializedName("picUrlS")
	private String mPicUrlSmall;

	public Pic() {

	}

	private Pic(Parcel in) {
		mPicUrl = in.readString();
		mPicUrlSmall = in.readString();
	}

	public String getPicUrl() {
		return mPicUrl;
	}

	public String getPicUrlSmall() {
		return mPicUrlSmall;
	}

	public void setPicUrl(String picUrl) {
		this.mPicUrl = picUrl;
	}

	public void setPicUrlSmall(String picUrlSmall) {
		this.mPicUrlSmall = picUrlSmall;
	}

	private static final String FIELD_PIC_URL = "picUrl";
	private static final String FIELD_PIC_URL_S = "picUrlS";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPicUrl);
		dest.writeString(mPicUrlSmall);
	}

	public static final Creator<Pic> CREATOR = new Creator<Pic>() {
		@Override
		public Pic createFromParcel(Parcel source) {
			return new Pic(source);
		}

		@Override
		public Pic[] newArray(int size) {
			return new Pic[size];
		}
	};
}
