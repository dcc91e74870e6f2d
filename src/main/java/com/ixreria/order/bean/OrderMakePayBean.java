/*
 * Holds what a points payment needs: the order, the points the user has and the maximum points
 * allowed, each with a plain getter and setter.
 */
package com.ixreria.order.bean;

public class OrderMakePayBean {
    private OrderObject orderObj;
    private int myPoints;
    /**
     * A double, while myPoints is an int; comparing them widens myPoints to double.
     */
    private double maxPoints;

    public int getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public double getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(double maxPoints) {
        this.maxPoints = maxPoints;
    }

    public OrderObject getOrderObj() {
        return orderObj;
    }

    public void setOrderObj(OrderObject orderObj) {
        this.orderObj = orderObj;
    }
}
