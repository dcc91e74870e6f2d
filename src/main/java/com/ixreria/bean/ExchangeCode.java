/*
 * Holds one redeem code record, with the key, validity window, use status and use time, all kept
 * as Strings. Gson maps it from the JSON keys in the FIELD_ constants, and it travels between
 * components as a Parcelable. The private Parcel constructor reads the five strings in the same
 * order writeToParcel writes them. USE_STATUS_USED and USE_STATUS_NOT_USE give the two status
 * strings to match against getUsedStatus.
 */
package com.ixreria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExchangeCode implements Parcelable {
    /**
     * The statuses are Strings, so compare them with equals, for example
     * USE_STATUS_USED.equals(code.getUsedStatus()), not ==. Writing it that way also handles a
     * null status without throwing.
     */
    public static final String USE_STATUS_USED = "1";
    public static final String USE_STATUS_NOT_USE = "0";

    private static final String FIELD_END_TIME = "endTime";
    private static final String FIELD_CD_KEY = "cdKey";
    private static final String FIELD_BEGIN_TIME = "beginTime";
    private static final String FIELD_USED_STATUS = "usedStatus";
    private static final String FIELD_USED_TIME = "usedTime";

    @SerializedName(FIELD_END_TIME)
    private String mEndTime;
    @SerializedName(FIELD_CD_KEY)
    private String mCdKey;
    @SerializedName(FIELD_BEGIN_TIME)
    private String mBeginTime;
    @SerializedName(FIELD_USED_STATUS)
    private String mUsedStatus;
    @SerializedName(FIELD_USED_TIME)
    private String mUsedTime;

    ///////////////////////////////////////////////////////////////////////////
    // Serialize
    ///////////////////////////////////////////////////////////////////////////

    public ExchangeCode() {
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getCdKey() {
        return mCdKey;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getUsedStatus() {
        return mUsedStatus;
    }

    public String getUsedTime() {
        return mUsedTime;
    }

    public void setBeginTime(String beginTime) {
        this.mBeginTime = beginTime;
    }

    public void setCdKey(String cdKey) {
        this.mCdKey = cdKey;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setUsedStatus(String usedStatus) {
        this.mUsedStatus = usedStatus;
    }

    public void setUsedTime(String usedTime) {
        this.mUsedTime = usedTime;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable
    ///////////////////////////////////////////////////////////////////////////

    public static final Parcelable.Creator<ExchangeCode> CREATOR
            = new Parcelable.Creator<ExchangeCode>() {
        // Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
        public ExchangeCode createFromParcel(Parcel in) {
            return new ExchangeCode(in);
        }

        public ExchangeCode[] newArray(int size) {
            return new ExchangeCode[size];
        }
    };

    private ExchangeCode(Parcel parcel) {
        // Reads in write order: endTime, cdKey, beginTime, usedStatus, usedTime. All five are
        // strings, so a reordering would still load without error but would put values in the
        // wrong fields.
        mEndTime = parcel.readString();
        mCdKey = parcel.readString();
        mBeginTime = parcel.readString();
        mUsedStatus = parcel.readString();
        mUsedTime = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private constructor field for field, and null strings are
        // written as null and read back as null.
        dest.writeString(mEndTime);
        dest.writeString(mCdKey);
        dest.writeString(mBeginTime);
        dest.writeString(mUsedStatus);
        dest.writeString(mUsedTime);
    }
}
