/*
 * Plain holder for a code's key, begin and end times and use status, all as Strings. Unlike
 * ExchangeCode it has no usedTime, no @SerializedName and no Parcelable support, so any Gson
 * mapping uses the field names directly.
 */
package com.ixreria.bean;

public class ExchangeCodes {

    private String cdKey;
    private String beginTime;
    private String endTime;
    private String usedStatus;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCdKey() {
        return cdKey;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCdKey(String cdKey) {
        this.cdKey = cdKey;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

}
