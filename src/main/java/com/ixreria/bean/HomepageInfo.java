/*
 * Parcelable holder for a user profile summary: following and follower counts, a UserEx user and a
 * UserInfo. Gson maps the JSON keys in the FIELD_ constants onto the fields. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: following count,
 * follower count, user, then user info.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomepageInfo implements Parcelable {

	private static final String FIELD_FOLLOWINGS_NUM = "followingsNum";
	private static final String FIELD_FOLLOWERS_NUM = "followersNum";
	private static final String FIELD_USER = "user";
	private static final String FIELD_USER_INFO = "userInfo";

	public static final Creator<HomepageInfo> CREATOR = new Creator<HomepageInfo>() {

		@Override
		public HomepageInfo createFromParcel(Parcel source) {
			return new HomepageInfo(source);
		}

		@Override
		public HomepageInfo[] newArray(int size) {
			return new HomepageInfo[size];
		}
	};

	@SerializedName(FIELD_FOLLOWINGS_NUM)
	private int mFollowingsNum;

	@SerializedName(FIELD_FOLLOWERS_NUM)
	private int mFollowersNum;

	@SerializedName(FIELD_USER)
	private UserEx mUser;

	@SerializedName(FIELD_USER_INFO)
	private UserInfo mUserInfo;

	public HomepageInfo() {

	}

	/**
	 * Both counts are ints, so swapping these two reads would raise no error. It would silently
	 * exchange followings and followers.
	 */
	private HomepageInfo(Parcel source) {
		super();
		mFollowingsNum = source.readInt();
		mFollowersNum = source.readInt();
		// Each nested object is rebuilt with its own class loader. A null that was written comes
		// back as null.
		mUser = source.readParcelable(UserEx.class.getClassLoader());
		mUserInfo = source.readParcelable(UserInfo.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getFollowersNum() {
		return mFollowersNum;
	}

	public int getFollowingsNum() {
		return mFollowingsNum;
	}

	public UserEx getUser() {
		return mUser;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setFollowersNum(int n) {
		this.mFollowersNum = n;
	}

	public void setFollowingsNum(int n) {
		this.mFollowingsNum = n;
	}

	public void setUser(UserEx user) {
		this.mUser = user;
	}

	public void setUserInfo(UserInfo info) {
		this.mUserInfo = info;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must mirror the read order in the private constructor. A change to one side alone
		// corrupts every field that follows.
		dest.writeInt(mFollowingsNum);
		dest.writeInt(mFollowersNum);
		dest.writeParcelable(mUser, 0);
		dest.writeParcelable(mUserInfo, 0);
	}

}
