/*
 * Holds one redemption code with its validity window, use status and use time, as Gson fills it
 * from JSON keys and as Android passes it between components through a Parcel. All five values are
 * strings, so times are kept exactly as received and nothing here parses or checks them. The two
 * status constants are strings too, so they can be matched directly against the status field.
 * writeToParcel and the private Parcel constructor share one field order.
 */
package com.ixreria.activity.settings.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 兑换码结实类
 * <pre>
 * "endTime": "...",  结束时间
 * "cdKey": "<cd-key>",   兑换码
 * "beginTime": "...",  开始时间
 * </pre>
 */
public class ExchangeCode implements Parcelable {

    /*
     * 可使用状态
     */
    public static final String USE_STATUS_NOT_USE = "0";
    /*
     * 已使用状态
     */
    public static final String USE_STATUS_USED = "1";

    /**
     * createFromParcel hands the Parcel to the private constructor, which must read the fields in
     * the same order writeToParcel wrote them.
     */
    public static final Creator<ExchangeCode> CREATOR = new Creator<ExchangeCode>() {
        @Override
        public ExchangeCode createFromParcel(Parcel source) {
            return new ExchangeCode(source);
        }

        @Override
        public ExchangeCode[] newArray(int size) {
            return new ExchangeCode[size];
        }
    };
    // 字段名
    private static final String FIELD_END_TIME = "endTime";
    private static final String FIELD_CD_KEY = "cdKey";
    private static final String FIELD_BEGIN_TIME = "beginTime";
    /**
     * When a response lacks usedStatus or usedTime, Gson leaves the matching field null, so these
     * getters can return null.
     */
    private static final String FIELD_USED_STATUS = "usedStatus";
    private static final String FIELD_USED_TIME = "usedTime";

    @SerializedName(FIELD_END_TIME)
    private String mEndTime;  // 结束时间
    @SerializedName(FIELD_CD_KEY)
    private String mCdKey;  // 兑换码号码
    @SerializedName(FIELD_BEGIN_TIME)
    private String mBeginTime;  // 开始时间
    /**
     * Kept as a String, like USE_STATUS_NOT_USE and USE_STATUS_USED, so checks against those
     * constants need equals rather than ==.
     */
    @SerializedName(FIELD_USED_STATUS)
    private String mUsedStatus; // 是否可使用 0-可以使用 1-已经使用
    @SerializedName(FIELD_USED_TIME)
    private String mUsedTime;   //使用时间

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setCdKey(String cdKey) {
        this.mCdKey = cdKey;
    }

    public String getCdKey() {
        return mCdKey;
    }

    public void setBeginTime(String beginTime) {
        this.mBeginTime = beginTime;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getUsedStatus() {
        return mUsedStatus;
    }

    public void setUsedStatus(String mUsedStatus) {
        this.mUsedStatus = mUsedStatus;
    }

    public String getUsedTime() {
        return mUsedTime;
    }

    public void setUsedTime(String mUsedTime) {
        this.mUsedTime = mUsedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order endTime, cdKey, beginTime, usedStatus, usedTime is the Parcel layout; a
        // null string is written as null and reads back as null.
        dest.writeString(this.mEndTime);
        dest.writeString(this.mCdKey);
        dest.writeString(this.mBeginTime);
        dest.writeString(this.mUsedStatus);
        dest.writeString(this.mUsedTime);
    }

    /**
     * Gson uses a no-argument constructor when one exists, and so can code that builds a code by
     * hand; every field starts null.
     */
    public ExchangeCode() {
    }

    /**
     * Must mirror writeToParcel exactly: the Parcel carries no field names, so reading in any
     * other order would put values into the wrong fields.
     */
    private ExchangeCode(Parcel in) {
        this.mEndTime = in.readString();
        this.mCdKey = in.readString();
        this.mBeginTime = in.readString();
        this.mUsedStatus = in.readString();
        this.mUsedTime = in.readString();
    }
}
