/*
 * Holds four int values for refunds and for orders awaiting comment, use and payment, read by Gson
 * from JSON keys; it does not implement Parcelable.
 */
package com.ixreria.activity.settings.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单状态类
 */
public class OrdersStatus {

    // 字段名
    private static final String FIELD_REFUND = "refund";
    private static final String FIELD_NEED_COMMENTS = "needComments";
    private static final String FIELD_NEED_PAY = "needPay";
    private static final String FIELD_NEED_USE = "needUse";
    /**
     * Gson matches by key name, so the field order here need not follow the constants; each plain
     * int stays 0 when its key is missing.
     */
    @SerializedName(FIELD_REFUND)
    private int mRefund; //退款
    @SerializedName(FIELD_NEED_COMMENTS)
    private int mNeedComment; //待评
    @SerializedName(FIELD_NEED_USE)
    private int mNeedUse;  //待使用
    @SerializedName(FIELD_NEED_PAY)
    private int mNeedPay;    //待付款

    public void setRefund(int refund) {
        this.mRefund = refund;
    }

    public int getRefund() {
        return mRefund;
    }

    public void setNeedComment(int needComment) {
        this.mNeedComment = needComment;
    }

    public int getNeedComment() {
        return mNeedComment;
    }

    public void setNeedUse(int needUse) {
        this.mNeedUse = needUse;
    }

    public int getNeedUse() {
        return mNeedUse;
    }

    public void setNeedPay(int needPay) {
        this.mNeedPay = needPay;
    }

    public int getNeedPay() {
        return mNeedPay;
    }

}
