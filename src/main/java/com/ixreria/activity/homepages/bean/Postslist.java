/*
 * Holds one post entry with the same JSON keys, fields and accessors as FavoriteTopic: Gson reads
 * it and Android passes it as a Parcelable. Identity rests only on mId. The picture list is
 * parceled as a typed list through PicUrl.CREATOR instead of a generic list, so a parcel written
 * by one of the two classes cannot be read by the other. writeToParcel and the private constructor
 * must keep the same field order.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Postslist implements Parcelable {

    /**
     * Gson maps each JSON key to the field annotated with it; changing a key string changes what
     * is parsed, while renaming the Java field does not.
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

    /**
     * A raw int from JSON, stored as is; nothing here interprets or range-checks it.
     */
    @SerializedName(FIELD_IS_TOP)
    private int mIsTop;

    @SerializedName(FIELD_AUTHOR_ROLE_TYPE)
    private int mAuthorRoleType;

    @SerializedName(FIELD_FAVOUR_TIMES)
    private int mFavourTime;

    /**
     * Kept as the received string; no date parsing happens in this class.
     */
    @SerializedName(FIELD_POST_TIME)
    private String mPostTime;

    @SerializedName(FIELD_AUTHOR_HEAD_PIC_S)
    private String mAuthorHeadPic;

    /**
     * One string, independent of mPicUrls; nothing keeps them in step.
     */
    @SerializedName(FIELD_PIC_URL_IDS)
    private String mPicUrlId;

    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;

    @SerializedName(FIELD_PUSH_SCORE)
    private int mPushScore;

    /**
     * The sole input to equals and hashCode, and the only long written to the parcel.
     */
    @SerializedName(FIELD_ID)
    private long mId;

    @SerializedName(FIELD_IS_FAVOURED)
    private int mIsFavoured;

    @SerializedName(FIELD_TOPIC_ID)
    private int mTopicId;

    /**
     * Null after Gson if the key is missing, but never null after unparceling, because the Parcel
     * constructor creates it first.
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
     * Fields keep Java defaults (0 or null) until Gson or a setter assigns them.
     */
    public Postslist() {
        // do nothing.
    }

    public void setCommentsNum(int num) {
        this.mCommentsNum = num;
    }

    public int getCommentsNum() {
        return mCommentsNum;
    }

    public void setIsTop(int top) {
        this.mIsTop = top;
    }

    public int getIsTop() {
        return mIsTop;
    }

    public void setAuthorRoleType(int roleType) {
        this.mAuthorRoleType = roleType;
    }

    public int getAuthorRoleType() {
        return mAuthorRoleType;
    }

    public void setFavourTime(int time) {
        this.mFavourTime = time;
    }

    public int getFavourTime() {
        return mFavourTime;
    }

    public void setPostTime(String time) {
        this.mPostTime = time;
    }

    public String getPostTime() {
        return mPostTime;
    }

    public void setAuthorHeadPic(String headPic) {
        this.mAuthorHeadPic = headPic;
    }

    public String getAuthorHeadPic() {
        return mAuthorHeadPic;
    }

    public void setPicUrlId(String picUrlId) {
        this.mPicUrlId = picUrlId;
    }

    public String getPicUrlId() {
        return mPicUrlId;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setPushScore(int score) {
        this.mPushScore = score;
    }

    public int getPushScore() {
        return mPushScore;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setIsFavoured(int favoured) {
        this.mIsFavoured = favoured;
    }

    public int getIsFavoured() {
        return mIsFavoured;
    }

    public void setTopicId(int id) {
        this.mTopicId = id;
    }

    public int getTopicId() {
        return mTopicId;
    }

    /**
     * Keeps the caller's list reference, so edits to that list by the caller affect this object.
     */
    public void setPicUrls(List<PicUrl> picUrls) {
        this.mPicUrls = picUrls;
    }

    /**
     * Hands out the internal list itself rather than a copy.
     */
    public List<PicUrl> getPicUrls() {
        return mPicUrls;
    }

    public void setChannelTitle(String channelTitle) {
        this.mChannelTitle = channelTitle;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public void setAuthorName(String authorName) {
        this.mAuthorName = authorName;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public void setChannelId(int channelId) {
        this.mChannelId = channelId;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public void setContentType(int type) {
        this.mContentType = type;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setTopicTitle(String title) {
        this.mTopicTitle = title;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * Two posts are equal when their ids match, whatever their other fields; a FavoriteTopic with
     * the same id is never equal, because instanceof rejects it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Postslist && ((Postslist) o).getId() == mId;
    }

    /**
     * Long.hashCode XORs the upper and lower 32 bits, so an id of 7 hashes to 7; equal ids give
     * equal hashes, as hash collections need.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the parcel format; the constructor reads the same types in the same
     * order, and any mismatch misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCommentsNum);
        dest.writeInt(this.mIsTop);
        dest.writeInt(this.mAuthorRoleType);
        dest.writeInt(this.mFavourTime);
        dest.writeString(this.mPostTime);
        dest.writeString(this.mAuthorHeadPic);
        dest.writeString(this.mPicUrlId);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mPushScore);
        // The only 64-bit write; the reader uses readLong at the same position.
        dest.writeLong(this.mId);
        dest.writeInt(this.mIsFavoured);
        dest.writeInt(this.mTopicId);
        // writeTypedList writes each PicUrl through its own writeToParcel without type tags, so
        // the reader has to use readTypedList with PicUrl.CREATOR.
        dest.writeTypedList(this.mPicUrls);
        dest.writeString(this.mChannelTitle);
        dest.writeString(this.mAuthorName);
        dest.writeInt(this.mChannelId);
        dest.writeInt(this.mContentType);
        dest.writeString(this.mTopicTitle);
        dest.writeInt(this.mUserId);
    }

    /**
     * Used only by CREATOR; consumes values in exactly the order writeToParcel produced them.
     */
    private Postslist(Parcel in) {
        // Created before any reads because readTypedList fills an existing list instead of
        // returning a new one.
        this.mPicUrls = new ArrayList<PicUrl>();

        this.mCommentsNum = in.readInt();
        this.mIsTop = in.readInt();
        this.mAuthorRoleType = in.readInt();
        this.mFavourTime = in.readInt();
        this.mPostTime = in.readString();
        this.mAuthorHeadPic = in.readString();
        this.mPicUrlId = in.readString();
        this.mDescription = in.readString();
        this.mPushScore = in.readInt();
        this.mId = in.readLong();
        this.mIsFavoured = in.readInt();
        this.mTopicId = in.readInt();
        // Every element is rebuilt through PicUrl.CREATOR, so each comes back as a PicUrl.
        in.readTypedList(this.mPicUrls, PicUrl.CREATOR);
        this.mChannelTitle = in.readString();
        this.mAuthorName = in.readString();
        this.mChannelId = in.readInt();
        this.mContentType = in.readInt();
        this.mTopicTitle = in.readString();
        this.mUserId = in.readInt();
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a parcel; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Postslist> CREATOR = new Creator<Postslist>() {
        public Postslist createFromParcel(Parcel source) {
            return new Postslist(source);
        }

        public Postslist[] newArray(int size) {
            return new Postslist[size];
        }
    };
}
