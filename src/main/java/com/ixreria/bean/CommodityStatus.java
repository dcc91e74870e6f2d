/*
 * Pairs each order filter with a pay-status and order-status code, both kept as strings. ALL
 * carries empty strings. NOT_PAY maps to pay 1 and order 0, and the rest map to pay 2 with order
 * 3, 4 or 6, matching CommodityBean's numeric constants.
 */
package com.ixreria.bean;

public enum CommodityStatus {

    ALL("", ""),
    NOT_PAY("1", "0"),
    NOT_USE("2", "3"),
    NOT_COMMENT("2", "4"),
    REFUND("2", "6");

    private String payStatus;
    private String orderStatus;

    CommodityStatus(String payStatus, String orderStatus) {
        this.payStatus = payStatus;
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the code for every user
     * of the constant.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
