/*
 * Holds one favourited topic record. Gson fills it from JSON through the @SerializedName keys, and
 * Android passes it between components as a Parcelable. The private Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them. Equality and hashing depend only on
 * mId, so two records with the same id count as the same topic even if other fields differ.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTopic implements Parcelable{
	
	private static final String FIELD_COMMENTS_NUM = "commentsNum"; // 评论数
	private static final String FIELD_AUTHOR_ROLE_TYPE = "authorRoleType"; // 作者类型
	private static final String FIELD_AUTHOR_HEAD_PIC_S = "authorHeadPicS"; // 作者头像
	private static final String FIELD_POST_TIME = "postTime"; // 发布时间
	private static final String FIELD_TOPIC_ID = "topicId"; // 专题id
	private static final String FIELD_PIC_URLS = "picUrls"; // 图片地址
	private static final String FIELD_PUSH_SCORE = "pushScore"; // 推送得分
	private static final String FIELD_PIC_URL_IDS = "picUrlIds"; // 图片ID
	private static final String FIELD_ID = "id"; // 文章id
	private static final String FIELD_IS_FAVOURED = "isFavoured"; // 是否收藏
	private static final String FIELD_CHANNEL_ID = "channelId"; // 频道id
	private static final String FIELD_CHANNEL_TITLE = "channelTitle"; // 频道标题
	private static final String FIELD_AUTHOR_NAME = "authorName"; // 作者姓名
	private static final String FIELD_DESCRIPTION = "description"; // 作者简介
	private static final String FIELD_FAVOUR_TIMES = "favourTimes"; // 赞次数
	private static final String FIELD_IS_TOP = "isTop"; // 是否置顶
	private static final String FIELD_CONTENT_TYPE = "contentType"; // 内容类型
	private static final String FIELD_TOPIC_TITLE = "topicTitle"; // 话题标题
	private static final String FIELD_USER_ID = "userId"; // 用户id
	
	@SerializedName(FIELD_COMMENTS_NUM)
	private int mCommentsNum;
	@SerializedName(FIELD_AUTHOR_ROLE_TYPE)
	private int mAuthorRoleType;
	@SerializedName(FIELD_AUTHOR_HEAD_PIC_S)
	private String mAuthorHeadPic;
	@SerializedName(FIELD_POST_TIME)
	private String mPostTime;
	@SerializedName(FIELD_TOPIC_ID)
	private int mTopicId;
	@SerializedName(FIELD_PIC_URLS)
	private List<PicUrl> mPicUrls;
	@SerializedName(FIELD_PUSH_SCORE)
	private int mPushScore;
	@SerializedName(FIELD_PIC_URL_IDS)
	private String mPicUrlId;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_IS_FAVOURED)
	private int mIsFavoured;
	@SerializedName(FIELD_CHANNEL_ID)
	private int mChannelId;
	@SerializedName(FIELD_CHANNEL_TITLE)
	private String mChannelTitle;
	@SerializedName(FIELD_AUTHOR_NAME)
	private String mAuthorName;
	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;
	@SerializedName(FIELD_FAVOUR_TIMES)
	private int mFavourTime;
	@SerializedName(FIELD_IS_TOP)
	private int mIsTop;
	@SerializedName(FIELD_TOPIC_TITLE)
	private String mTopicTitle;
	@SerializedName(FIELD_CONTENT_TYPE)
	private int mContentType;
	@SerializedName(FIELD_USER_ID)
	private int mUserId;
	
	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances from a
	 * Parcel; it hands each Parcel to the private constructor and sizes arrays for bulk reads.
	 */
	public static final Parcelable.Creator<FavoriteTopic> CREATOR = new Parcelable.Creator<FavoriteTopic>() {
		public FavoriteTopic createFromParcel(Parcel in) {
			return new FavoriteTopic(in);
		}

		public FavoriteTopic[] newArray(int size) {
			return new FavoriteTopic[size];
		}
	};
	
	/**
	 * A Parcel stores no field names, only a sequence of values, so each read here matches the
	 * same position and type in writeToParcel. Swapping two reads, or reading an int where a
	 * String was written, shifts every later value.
	 */
	private FavoriteTopic(Parcel in) {
		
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
		// readList appends into the list it is given, so a fresh list is created first; mPicUrls
		// is therefore never null after unparcelling. The PicUrl class loader lets the Parcel
		// rebuild PicUrl elements.
		mPicUrls = new ArrayList<PicUrl>();
		in.readList(mPicUrls, PicUrl.class.getClassLoader());
		mChannelTitle = in.readString();
		mAuthorName = in.readString();
		mChannelId = in.readInt();
		mContentType = in.readInt();
		mTopicTitle = in.readString();
		mUserId = in.readInt();
	}

	/**
	 * Every field starts at 0 or null until Gson or the setters fill it.
	 */
	public FavoriteTopic() {
	}
	/**
	 * Only the id is compared. A null or a non-FavoriteTopic argument fails the instanceof test
	 * and yields false.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof FavoriteTopic){
			FavoriteTopic favoriteTopic = (FavoriteTopic) o;
			return favoriteTopic.getId() == mId;
		}
		return false;
	}

	/**
	 * Uses the same mId as equals, so equal objects share a hash. Long.hashCode folds the high and
	 * low 32 bits together; for id 5 the result is 5.
	 */
	@Override
	public int hashCode() {
		return Long.valueOf(mId).hashCode();
	}
	
	/**
	 * Returns 0 because nothing written to the Parcel is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here defines the Parcel layout that the private constructor reads back, so a
	 * field added or moved here has to be added or moved there at the same spot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		// writeList writes the size and then each PicUrl through Parcel's generic value writer.
		// The reading side restores the elements with the PicUrl class loader.
		dest.writeList(mPicUrls);
		dest.writeString(mChannelTitle);
		dest.writeString(mAuthorName);
		dest.writeInt(mChannelId);
		dest.writeInt(mContentType);
		dest.writeString(mTopicTitle);
		dest.writeInt(mUserId);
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
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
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

	/**
	 * The id drives equals and hashCode. Changing it while the object sits in a hash-based set or
	 * map leaves it filed under its old hash.
	 */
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

	/**
	 * Stores the caller's list reference as given, including null.
	 */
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
}
