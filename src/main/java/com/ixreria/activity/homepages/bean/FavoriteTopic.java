/*
 * Holds one favourited topic entry: Gson fills it from the JSON keys named in the FIELD_
 * constants, and Android passes it between components as a Parcelable. The setters store values
 * and the getters return them, with no checks or conversions. Identity rests only on mId, which
 * both equals and hashCode use. A parcel round trip works only while writeToParcel and the private
 * Parcel constructor handle the fields in the same order.
 */
package com.ixreria.activity.homepages.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTopic implements Parcelable{

    /**
     * Each constant is the JSON key Gson uses for the field annotated with it, so renaming a Java
     * field keeps the wire format but editing a constant changes it.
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
     * Kept as the raw int from JSON; the class gives its values no meaning and checks no range.
     */
    @SerializedName(FIELD_IS_TOP)
    private int mIsTop;

    @SerializedName(FIELD_AUTHOR_ROLE_TYPE)
    private int mAuthorRoleType;

    @SerializedName(FIELD_FAVOUR_TIMES)
    private int mFavourTime;

    /**
     * Stored as the string received; no date parsing happens here.
     */
    @SerializedName(FIELD_POST_TIME)
    private String mPostTime;

    @SerializedName(FIELD_AUTHOR_HEAD_PIC_S)
    private String mAuthorHeadPic;

    /**
     * A single string, separate from mPicUrls; no code keeps the two consistent.
     */
    @SerializedName(FIELD_PIC_URL_IDS)
    private String mPicUrlId;

    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;

    @SerializedName(FIELD_PUSH_SCORE)
    private int mPushScore;

    /**
     * The only value equals and hashCode look at, and the only 64-bit field in the parcel.
     */
    @SerializedName(FIELD_ID)
    private long mId;

    @SerializedName(FIELD_IS_FAVOURED)
    private int mIsFavoured;

    @SerializedName(FIELD_TOPIC_ID)
    private int mTopicId;

    /**
     * Left null by Gson when the key is absent, but always a non-null list after unparceling,
     * because the Parcel constructor allocates it.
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
     * Used by Gson and callers; every field starts at its Java default (0 or null) until set.
     */
    public FavoriteTopic() {

    }

    public void setCommentsNum(int num) {
        mCommentsNum = num;
    }

    public int getCommentsNum() {
        return mCommentsNum;
    }

    public void setIsTop(int top) {
        mIsTop = top;
    }

    public int getIsTop() {
        return mIsTop;
    }

    public void setAuthorRoleType(int roleType) {
        mAuthorRoleType = roleType;
    }

    public int getAuthorRoleType() {
        return mAuthorRoleType;
    }

    public void setFavourTime(int time) {
        mFavourTime = time;
    }

    public int getFavourTime() {
        return mFavourTime;
    }

    public void setPostTime(String time) {
        mPostTime = time;
    }

    public String getPostTime() {
        return mPostTime;
    }

    public void setAuthorHeadPic(String headPic) {
        mAuthorHeadPic = headPic;
    }

    public String getAuthorHeadPic() {
        return mAuthorHeadPic;
    }

    public void setPicUrlId(String picUrlId) {
        mPicUrlId = picUrlId;
    }

    public String getPicUrlId() {
        return mPicUrlId;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setPushScore(int score) {
        mPushScore = score;
    }

    public int getPushScore() {
        return mPushScore;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setIsFavoured(int favoured) {
        mIsFavoured = favoured;
    }

    public int getIsFavoured() {
        return mIsFavoured;
    }

    public void setTopicId(int id) {
        mTopicId = id;
    }

    public int getTopicId() {
        return mTopicId;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setPicUrls(List<PicUrl> picUrls) {
        mPicUrls = picUrls;
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<PicUrl> getPicUrls() {
        return mPicUrls;
    }

    public void setChannelTitle(String channelTitle) {
        mChannelTitle = channelTitle;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public void setContentType(int type) {
        mContentType = type;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setTopicTitle(String title) {
        mTopicTitle = title;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * Equality by id alone: two instances with id 42 but different titles are equal, while a
     * Postslist with id 42 is not, because the instanceof test fails.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FavoriteTopic && ((FavoriteTopic) o).getId() == mId;
    }

    /**
     * Long.hashCode folds the high and low 32 bits together, so id 5 hashes to 5; it agrees with
     * equals, so hash sets treat entries with the same id as duplicates.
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
     * The order of these writes is the parcel format; the private constructor must read the same
     * types in the same positions, or every later field is read from the wrong bytes.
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
        // Written as a long; reading it with readInt would shift every field after it.
        dest.writeLong(this.mId);
        dest.writeInt(this.mIsFavoured);
        dest.writeInt(this.mTopicId);
        // writeList tags each element with its type, unlike Postslist, which writes a typed list,
        // so the two classes' parcels are not interchangeable.
        dest.writeList(this.mPicUrls);
        dest.writeString(this.mChannelTitle);
        dest.writeString(this.mAuthorName);
        dest.writeInt(this.mChannelId);
        dest.writeInt(this.mContentType);
        dest.writeString(this.mTopicTitle);
        dest.writeInt(this.mUserId);
    }

    /**
     * Reached only through CREATOR; mirrors writeToParcel field by field.
     */
    private FavoriteTopic(Parcel in) {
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
        // readList appends into the list it is given, so the list must exist before the call.
        this.mPicUrls = new ArrayList<PicUrl>();
        // The class loader lets readList resolve the type tags that writeList wrote for each
        // element.
        in.readList(this.mPicUrls, PicUrl.class.getClassLoader());
        this.mChannelTitle = in.readString();
        this.mAuthorName = in.readString();
        this.mChannelId = in.readInt();
        this.mContentType = in.readInt();
        this.mTopicTitle = in.readString();
        this.mUserId = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<FavoriteTopic> CREATOR = new Creator<FavoriteTopic>() {
        public FavoriteTopic createFromParcel(Parcel source) {
            return new FavoriteTopic(source);
        }

        public FavoriteTopic[] newArray(int size) {
            return new FavoriteTopic[size];
        }
    };

}
