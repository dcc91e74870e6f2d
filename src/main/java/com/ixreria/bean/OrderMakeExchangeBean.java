/*
 * Result of an exchange order: the created OrderObject plus an array of ExchangeCodes, both null
 * until they are set.
 */
package com.ixreria.bean;

public class OrderMakeExchangeBean {

    private ExchangeCodes[] exchangeCodes;

    private OrderObject orderObj;


    /**
     * Returns the stored array itself, not a copy.
     */
    public ExchangeCodes[] getExchangeCodes() {
        return exchangeCodes;
    }

    public OrderObject getOrderObj() {
        return orderObj;
    }

    public void setExchangeCodes(ExchangeCodes[] exchangeCodes) {
        this.exchangeCodes = exchangeCodes;
    }

    public void setOrderObj(OrderObject orderObj) {
        this.orderObj = orderObj;
    }
}
