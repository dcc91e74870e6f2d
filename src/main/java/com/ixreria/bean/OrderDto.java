/*
 * Order summary that Gson can map: the @SerializedName annotations bind the JSON keys orderObj,
 * maxPoints and myPoints to the m-prefixed fields, so renaming a field in Java leaves the JSON
 * keys unchanged.
 */
package com.ixreria.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDto {

    @SerializedName("orderObj")
    private CommodityBean mOrderObj;
    /**
     * mMaxPoint is a double but mMyPoint is an int, so a maxPoints of 7.5 keeps its fraction while
     * myPoints holds whole numbers only.
     */
    @SerializedName("maxPoints")
    private double mMaxPoint;
    @SerializedName("myPoints")
    private int mMyPoint;
    /**
     * The first three constants hold the same strings as the annotation keys above, so changing a
     * key means changing it in both places.
     */
    private final static String FIELD_ORDER_OBJ = "orderObj";
    private final static String FIELD_MAX_POINTS = "maxPoints";
    private final static String FIELD_MY_POINTS = "myPoints";
    private final static String FIELD_COUPONS = "coupons";

    public double getMaxPoint() {
        return mMaxPoint;
    }

    public int getMyPoint() {
        return mMyPoint;
    }

    public CommodityBean getOrderObj() {
        return mOrderObj;
    }

    public void setMaxPoint(double mMaxPoint) {
        this.mMaxPoint = mMaxPoint;
    }

    public void setMyPoint(int mMyPoint) {
        this.mMyPoint = mMyPoint;
    }

    public void setOrderObj(CommodityBean mOrderObj) {
        this.mOrderObj = mOrderObj;
    }
}
