/*
 * Represents one message notification as Gson maps it from JSON and as it travels between Android
 * components in a Parcel. The targetType value picks the page to open from the three MESSAGE_TYPE
 * constants, and targetId names what that page shows. Nothing in this class checks that targetType
 * is one of those constants. writeToParcel and the private Parcel constructor share a fixed order
 * that mixes string, long and int values.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 消息提醒实体
 */
public class MessageBean implements Parcelable {

    /**
     * 消息详情类型
     */
    public static final int MESSAGE_TYPE_MSG_DETAIL = 0;        //文字详情类型
    public static final int MESSAGE_TYPE_ORDER_DETAIL = 1;      //订单详情类型
    public static final int MESSAGE_TYPE_USER_DETAIL = 2;       //个人主页类型

    /**
     * Rebuilds a MessageBean, or sizes an array of them, when the framework reads one from a
     * Parcel.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
    // 字段名
    private static final String FIELD_USERNAME = "username";
    private static final String FIELD_ID = "id";
    private static final String FIELD_RETURN_URL = "returnUrl";
    private static final String FIELD_HEAD_PIC_S = "headPicS";
    private static final String FIELD_TARGET_TYPE = "targetType";
    private static final String FIELD_CONTENT = "content";
    private static final String FIELD_TARGET_ID = "targetId";
    private static final String FIELD_SEND_TIME = "sendTime";
    @SerializedName(FIELD_USERNAME)
    private String mUsername;  // 用户昵称
    /**
     * A long, so ids beyond the int range survive both the JSON and the Parcel round trip; it is
     * written with writeLong to match.
     */
    @SerializedName(FIELD_ID)
    private long mId;  // 索引id
    @SerializedName(FIELD_RETURN_URL)
    private String mReturnUrl;  // 图片
    /**
     * Fed from the key headPicS, while its accessors are named getHeadPic and setHeadPic.
     */
    @SerializedName(FIELD_HEAD_PIC_S)
    private String mHeadPic;    // 用户头像
    /**
     * An absent key leaves 0, which equals MESSAGE_TYPE_MSG_DETAIL, so a missing type falls to the
     * text detail case.
     */
    @SerializedName(FIELD_TARGET_TYPE)
    private int mTargetType;    // 跳转的页面 0-文字详情页面(默认) 1-订单详情页面 2-用户的个人主页
    @SerializedName(FIELD_CONTENT)
    private String mContent;    // 评论内容
    @SerializedName(FIELD_TARGET_ID)
    private String mTargetId;   // 目标的id
    @SerializedName(FIELD_SEND_TIME)
    private String mSendTime;   // 评论时间

    public MessageBean() {
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public String getReturnUrl() {
        return mReturnUrl;
    }

    public void setReturnUrl(String mReturnUrl) {
        this.mReturnUrl = mReturnUrl;
    }

    public String getHeadPic() {
        return mHeadPic;
    }

    public void setHeadPic(String mHeadPic) {
        this.mHeadPic = mHeadPic;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public void setTargetType(int mTargetType) {
        this.mTargetType = mTargetType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String mTargetId) {
        this.mTargetId = mTargetId;
    }

    public String getSendTime() {
        return mSendTime;
    }

    public void setSendTime(String mSendTime) {
        this.mSendTime = mSendTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUsername);
        // mId goes out as a long and mTargetType as an int; the reader must use readLong and
        // readInt at the same positions, or every later value shifts.
        dest.writeLong(this.mId);
        dest.writeString(this.mReturnUrl);
        dest.writeString(this.mHeadPic);
        dest.writeInt(this.mTargetType);
        dest.writeString(this.mContent);
        dest.writeString(this.mTargetId);
        dest.writeString(this.mSendTime);
    }

    /**
     * Reads the eight values in writeToParcel's order: username, id, returnUrl, headPic,
     * targetType, content, targetId, sendTime.
     */
    private MessageBean(Parcel in) {
        this.mUsername = in.readString();
        this.mId = in.readLong();
        this.mReturnUrl = in.readString();
        this.mHeadPic = in.readString();
        this.mTargetType = in.readInt();
        this.mContent = in.readString();
        this.mTargetId = in.readString();
        this.mSendTime = in.readString();
    }
}
