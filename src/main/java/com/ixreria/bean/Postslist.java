/*
 * Carries one post entry that Gson fills from JSON through the @SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel and the private Parcel
 * constructor move every field in one fixed order, which CREATOR relies on to rebuild the object.
 * Equality and hashing look at the id alone, so two entries with the same id count as the same
 * post whatever their other fields hold.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Postslist implements Parcelable {

	/**
	 * These constants are the JSON keys; changing one changes what Gson reads, while renaming the
	 * Java field it annotates does not.
	 */
	private static final String FIELD_COMMENTS_NUM = "commentsNum";
	private static final String FIELD_IS_TOP = "isTop";
	private static final String FIELD_AUTHOR_ROLE_TYPE = "authorRoleType";
	private static final String FIELD_FAVOUR_TIMES = "favourTimes";
	private static final String FIELD_POST_TIME = "postTime";
	private static final String FIELD_AUTHOR_HEAD_PIC_S = "authorHeadPicS";
	private static final String FIELD_PIC_URL_IDS = "picUrlIds";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_PUSH_SCORE = "pushScore";
	private static final String FIELD_ID = "id";
	private static final String FIELD_IS_FAVOURED = "isFavoured";
	private static final String FIELD_TOPIC_ID = "topicId";
	private static final String FIELD_PIC_URLS = "picUrls";
	private static final String FIELD_CHANNEL_TITLE = "channelTitle";
	private static final String FIELD_AUTHOR_NAME = "authorName";
	private static final String FIELD_CHANNEL_ID = "channelId";
	private static final String FIELD_CONTENT_TYPE = "contentType";
	private static final String FIELD_TOPIC_TITLE = "topicTitle";
	private static final String FIELD_USER_ID = "userId";

	@SerializedName(FIELD_COMMENTS_NUM)
	private int mCommentsNum;

	@SerializedName(FIELD_IS_TOP)
	private int mIsTop;

	@SerializedName(FIELD_AUTHOR_ROLE_TYPE)
	private int mAuthorRoleType;

	/**
	 * The JSON key favourTimes lands in mFavourTime, so the getter and setter use the singular
	 * name.
	 */
	@SerializedName(FIELD_FAVOUR_TIMES)
	private int mFavourTime;

	@SerializedName(FIELD_POST_TIME)
	private String mPostTime;

	@SerializedName(FIELD_AUTHOR_HEAD_PIC_S)
	private String mAuthorHeadPic;

	@SerializedName(FIELD_PIC_URL_IDS)
	private String mPicUrlId;

	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;

	@SerializedName(FIELD_PUSH_SCORE)
	private int mPushScore;

	/**
	 * The only field compared by equals and hashed by hashCode.
	 */
	@SerializedName(FIELD_ID)
	private long mId;

	@SerializedName(FIELD_IS_FAVOURED)
	private int mIsFavoured;

	@SerializedName(FIELD_TOPIC_ID)
	private int mTopicId;

	/**
	 * Parcelled with writeTypedList and readTypedList, so PicUrl must supply a CREATOR.
	 */
	@SerializedName(FIELD_PIC_URLS)
	private List<PicUrl> mPicUrls;

	@SerializedName(FIELD_CHANNEL_TITLE)
	private String mChannelTitle;

	@SerializedName(FIELD_AUTHOR_NAME)
	private String mAuthorName;

	@SerializedName(FIELD_CHANNEL_ID)
	private int mChannelId;

	@SerializedName(FIELD_CONTENT_TYPE)
	private int mContentType;

	@SerializedName(FIELD_TOPIC_TITLE)
	private String mTopicTitle;

	@SerializedName(FIELD_USER_ID)
	private int mUserId;

	/**
	 * Leaves every field at its default, with mPicUrls null, until Gson or the setters fill it.
	 */
	public Postslist() {

	}

	/**
	 * Reads fields in the exact order writeToParcel writes them; swapping two reads of the same
	 * type would silently exchange their values, and a type mismatch would misread everything
	 * after it.
	 */
	private Postslist(Parcel in) {
		// readTypedList fills the list it is given, so the list has to exist before that call.
		mPicUrls = new ArrayList<PicUrl>();
		mCommentsNum = in.readInt();
		mIsTop = in.readInt();
		mAuthorRoleType = in.readInt();
		mFavourTime = in.readInt();
		mPostTime = in.readString();
		mAuthorHeadPic = in.readString();
		mPicUrlId = in.readString();
		mDescription = in.readString();
		mPushScore = in.readInt();
		mId = in.readLong();
		mIsFavoured = in.readInt();
		mTopicId = in.readInt();
		in.readTypedList(mPicUrls, PicUrl.CREATOR);
		mChannelTitle = in.readString();
		mAuthorName = in.readString();
		mChannelId = in.readInt();
		mContentType = in.readInt();
		mTopicTitle = in.readString();
		mUserId = in.readInt();
	}

	public String getAuthorHeadPic() {
		return mAuthorHeadPic;
	}

	public String getAuthorName() {
		return mAuthorName;
	}

	public int getAuthorRoleType() {
		return mAuthorRoleType;
	}

	public int getChannelId() {
		return mChannelId;
	}

	public String getChannelTitle() {
		return mChannelTitle;
	}

	public int getCommentsNum() {
		return mCommentsNum;
	}

	public int getContentType() {
		return mContentType;
	}

	public String getDescription() {
		return mDescription;
	}

	public int getFavourTime() {
		return mFavourTime;
	}

	public long getId() {
		return mId;
	}

	public int getIsFavoured() {
		return mIsFavoured;
	}

	public int getIsTop() {
		return mIsTop;
	}

	public String getPicUrlId() {
		return mPicUrlId;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<PicUrl> getPicUrls() {
		return mPicUrls;
	}

	public String getPostTime() {
		return mPostTime;
	}

	public int getPushScore() {
		return mPushScore;
	}

	public int getTopicId() {
		return mTopicId;
	}

	public String getTopicTitle() {
		return mTopicTitle;
	}

	public int getUserId() {
		return mUserId;
	}

	public void setAuthorHeadPic(String authorHeadPic) {
		this.mAuthorHeadPic = authorHeadPic;
	}

	public void setAuthorName(String authorName) {
		this.mAuthorName = authorName;
	}

	public void setAuthorRoleType(int authorRoleType) {
		this.mAuthorRoleType = authorRoleType;
	}

	public void setChannelId(int channelId) {
		this.mChannelId = channelId;
	}

	public void setChannelTitle(String channelTitle) {
		this.mChannelTitle = channelTitle;
	}

	public void setCommentsNum(int commentsNum) {
		this.mCommentsNum = commentsNum;
	}

	public void setContentType(int contentType) {
		this.mContentType = contentType;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public void setFavourTime(int favourTime) {
		this.mFavourTime = favourTime;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setIsFavoured(int isFavoured) {
		this.mIsFavoured = isFavoured;
	}

	public void setIsTop(int isTop) {
		this.mIsTop = isTop;
	}

	public void setPicUrlId(String picUrlId) {
		this.mPicUrlId = picUrlId;
	}

	public void setPicUrls(List<PicUrl> picUrls) {
		this.mPicUrls = picUrls;
	}

	public void setPostTime(String postTime) {
		this.mPostTime = postTime;
	}

	public void setPushScore(int pushScore) {
		this.mPushScore = pushScore;
	}

	public void setTopicId(int topicId) {
		this.mTopicId = topicId;
	}

	public void setTopicTitle(String topicTitle) {
		this.mTopicTitle = topicTitle;
	}

	public void setUserId(int userId) {
		this.mUserId = userId;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null, so equals(null) is false; fields other than the id are
		// ignored, so an updated copy equals a stale one.
		return o instanceof Postslist && ((Postslist) o).getId() == mId;
	}

	@Override
	public int hashCode() {
		// Hashes the id alone so equal objects share a hash; Long's hash folds the high and low 32
		// bits together, so an id of 5 hashes to 5.
		return Long.valueOf(mId).hashCode();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here must mirror the Parcel constructor: four ints, four strings, an int, the long
		// id, two ints, the picture list, two strings, two ints, a string and an int.
		dest.writeInt(mCommentsNum);
		dest.writeInt(mIsTop);
		dest.writeInt(mAuthorRoleType);
		dest.writeInt(mFavourTime);
		dest.writeString(mPostTime);
		dest.writeString(mAuthorHeadPic);
		dest.writeString(mPicUrlId);
		dest.writeString(mDescription);
		dest.writeInt(mPushScore);
		dest.writeLong(mId);
		dest.writeInt(mIsFavoured);
		dest.writeInt(mTopicId);
		dest.writeTypedList(mPicUrls);
		dest.writeString(mChannelTitle);
		dest.writeString(mAuthorName);
		dest.writeInt(mChannelId);
		dest.writeInt(mContentType);
		dest.writeString(mTopicTitle);
		dest.writeInt(mUserId);
	}

	/**
	 * Required by Parcelable; createFromParcel hands the parcel to the private constructor, and
	 * newArray returns an array of nulls for the caller to fill.
	 */
	public static final Creator<Postslist> CREATOR = new Creator<Postslist>() {
		public Postslist createFromParcel(Parcel in) {
			return new Postslist(in);
		}

		public Postslist[] newArray(int size) {
			return new Postslist[size];
		}
	};
}
