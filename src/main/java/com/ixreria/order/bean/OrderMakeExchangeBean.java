/*
 * Pairs an order's OrderObject with the array of ExchangeCodes that belong to it, through plain
 * getters and setters.
 */
package com.ixreria.order.bean;

public class OrderMakeExchangeBean {
    private ExchangeCodes[] exchangeCodes;
    private OrderObject orderObj;

    public ExchangeCodes[] getExchangeCodes() {
        return exchangeCodes;
    }

    public void setExchangeCodes(ExchangeCodes[] exchangeCodes) {
        this.exchangeCodes = exchangeCodes;
    }

    public OrderObject getOrderObj() {
        return orderObj;
    }

    public void setOrderObj(OrderObject orderObj) {
        this.orderObj = orderObj;
    }
}
