/*
 * Payment-step data that wraps an OrderObject together with maxPoints, myPoints, isFen and
 * stageUrl, through plain accessors only.
 */
package com.ixreria.bean;

public class OrderMakePayBean {

    private int isFen;
    /**
     * maxPoints is a double but myPoints is an int, so a limit of 50.5 against a balance of 50
     * must be compared as doubles.
     */
    private double maxPoints;
    private int myPoints;
    private OrderObject orderObj;
    private String stageUrl;

    public int getIsFen() {
        return isFen;
    }

    public double getMaxPoints() {
        return maxPoints;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public OrderObject getOrderObj() {
        return orderObj;
    }

    public String getStageUrl() {
        return stageUrl;
    }

    public void setIsFen(int isFen) {
        this.isFen = isFen;
    }

    public void setMaxPoints(double maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public void setOrderObj(OrderObject orderObj) {
        this.orderObj = orderObj;
    }

    public void setStageUrl(String stageUrl) {
        this.stageUrl = stageUrl;
    }
}
