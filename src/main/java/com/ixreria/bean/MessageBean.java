/*
 * Carries one message that Gson can fill from JSON through the @SerializedName keys, and that can
 * be passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor handle all eight fields in the same fixed order, and CREATOR is the entry point that
 * rebuilds an instance from a parcel. The getters and setters are plain field access.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageBean implements Parcelable {
	/**
	 * Public codes 0, 1 and 2 that callers can compare against; this class does not check any
	 * field against them.
	 */
	public static final int MESSAGE_TYPE_MSG_DETAIL = 0;
	public static final int MESSAGE_TYPE_ORDER_DETAIL = 1;
	public static final int MESSAGE_TYPE_USER_DETAIL = 2;

	private static final String FIELD_RETURN_URL = "returnUrl";
	private static final String FIELD_SEND_TIME = "sendTime";
	private static final String FIELD_ID = "id";
	/**
	 * The JSON key is headPicS, while the field and its accessors are named HeadPic.
	 */
	private static final String FIELD_HEAD_PIC_S = "headPicS";
	private static final String FIELD_USERNAME = "username";
	private static final String FIELD_CONTENT = "content";
	private static final String FIELD_TARGET_ID = "targetId";
	private static final String FIELD_TARGET_TYPE = "targetType";
	@SerializedName(FIELD_USERNAME)
	private String mUsername;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_RETURN_URL)
	private String mReturnUrl;
	@SerializedName(FIELD_HEAD_PIC_S)
	private String mHeadPic;
	@SerializedName(FIELD_TARGET_TYPE)
	private int mTargetType;
	@SerializedName(FIELD_CONTENT)
	private String mContent;
	/**
	 * targetId and sendTime are kept as Strings, so any parsing into numbers or times is left to
	 * the caller.
	 */
	@SerializedName(FIELD_TARGET_ID)
	private String mTargetId;
	@SerializedName(FIELD_SEND_TIME)
	private String mSendTime;
	
	/**
	 * Reads in the same order writeToParcel writes. Moving one line in either method without the
	 * other hands values to the wrong fields; for example, swapping the mReturnUrl and mHeadPic
	 * reads would exchange those two strings.
	 */
	private MessageBean(Parcel in) {
		mUsername = in.readString();
		mId = in.readLong();
		mReturnUrl = in.readString();
		mHeadPic = in.readString();
		mTargetType = in.readInt();
		mContent = in.readString();
		mTargetId = in.readString();
		mSendTime = in.readString();
	}

	public MessageBean() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay public static final and be named CREATOR so Android can find it when unparceling.
	 */
	public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
		public MessageBean createFromParcel(Parcel in) {
			return new MessageBean(in);
		}

		public MessageBean[] newArray(int size) {
			return new MessageBean[size];
		}
	};

	public String getContent() {
		return mContent;
	}

	public String getHeadPic() {
		return mHeadPic;
	}

	public long getId() {
		return mId;
	}

	public String getReturnUrl() {
		return mReturnUrl;
	}

	public String getSendTime() {
		return mSendTime;
	}

	public String getTargetId() {
		return mTargetId;
	}

	public int getTargetType() {
		return mTargetType;
	}

	public String getUsername() {
		return mUsername;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public void setHeadPic(String mHeadPic) {
		this.mHeadPic = mHeadPic;
	}

	public void setId(long mId) {
		this.mId = mId;
	}

	public void setReturnUrl(String mReturnUrl) {
		this.mReturnUrl = mReturnUrl;
	}

	public void setSendTime(String mSendTime) {
		this.mSendTime = mSendTime;
	}

	public void setTargetId(String mTargetId) {
		this.mTargetId = mTargetId;
	}

	public void setTargetType(int mTargetType) {
		this.mTargetType = mTargetType;
	}

	public void setUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	/**
	 * The flags argument is not used. Strings go through writeString, which also accepts null and
	 * reads it back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mUsername);
		dest.writeLong(mId);
		dest.writeString(mReturnUrl);
		dest.writeString(mHeadPic);
		dest.writeInt(mTargetType);
		dest.writeString(mContent);

		dest.writeString(mTargetId);
		dest.writeString(mSendTime);
	}

}
