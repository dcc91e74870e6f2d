/*
 * Uses the same keys as Pic, picUrl and picUrlS, but exposes the small URL through getPicUrls and
 * setPicUrls. As a Parcelable it writes the full URL and then the small one, and the private
 * constructor reads them back in that order, keeping null strings as null.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PicUrl implements Parcelable {

	@SerializedName("picUrl")
	private String mPicUrl;

	/**
	 * The key picUrlS maps to mPicUrls, with a lower-case trailing s in the field and its
	 * accessors.
	 */
	@SerializedName("picUrlS")
	private String mPicUrls;

	public PicUrl() {

	}

	private PicUrl(Parcel in) {
		mPicUrl = in.readString();
		mPicUrls = in.readString();
	}

	public String getPicUrl() {
		return mPicUrl;
	}

	public String getPicUrls() {
		return mPicUrls;
	}

	public void setPicUrl(String picUrl) {
		this.mPicUrl = picUrl;
	}

	public void setPicUrls(String picUrls) {
		this.mPicUrls = picUrls;
	}

	private static final String FIELD_PIC_URL = "picUrl";
	private static final String FIELD_PIC_URLS = "picUrlS";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPicUrl);
		dest.writeString(mPicUrls);
	}

	public static final Creator<PicUrl> CREATOR = new Creator<PicUrl>() {

		@Override
		public PicUrl createFromParcel(Parcel source) {
			return new PicUrl(source);
		}

		@Override
		public PicUrl[] newArray(int size) {
			return new PicUrl[size];
		}
	};
}
