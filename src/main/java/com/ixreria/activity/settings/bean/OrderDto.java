/*
 * Holds an order object together with the user's points and a deductible amount, as Gson reads
 * them from JSON. It does not implement Parcelable, so it cannot travel in a Parcel the way the
 * other beans can.
 */
package com.ixreria.activity.settings.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的订单详情(不存在)
 */
public class OrderDto {

    // 字段名
    private static final String FIELD_ORDER_OBJ = "orderObj";
    private static final String FIELD_MY_POINTS = "myPoints";
    private static final String FIELD_MAX_POINTS = "maxPoints";
    private static final String FIELD_COUPONS = "coupons";

    /**
     * Gson maps the orderObj value into CommodityBean, whose own fields decide which nested keys
     * are read.
     */
    @SerializedName(FIELD_ORDER_OBJ)
    private CommodityBean mOrderObj;  //订单实体类
    @SerializedName(FIELD_MY_POINTS)
    private int mMyPoint;       //用户的积分
    /**
     * Stored as a double while mMyPoint is an int, so fractional maxPoints values are kept; absent
     * keys leave 0.0 and 0.
     */
    @SerializedName(FIELD_MAX_POINTS)
    private double mMaxPoint; //可抵扣的金额

    public CommodityBean getOrderObj() {
        return mOrderObj;
    }

    public void setOrderObj(CommodityBean mOrderObj) {
        this.mOrderObj = mOrderObj;
    }

    public int getMyPoint() {
        return mMyPoint;
    }

    public void setMyPoint(int mMyPoint) {
        this.mMyPoint = mMyPoint;
    }

    public double getMaxPoint() {
        return mMaxPoint;
    }

    public void setMaxPoint(double mMaxPoint) {
        this.mMaxPoint = mMaxPoint;
    }

}
