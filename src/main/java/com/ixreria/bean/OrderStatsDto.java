/*
 * Gson maps the JSON key ordersStatus into mOrdersStatus, an OrdersStatus object;
 * FIELD_ORDERS_STATUS holds the same key string.
 */
package com.ixreria.bean;

import com.google.gson.annotations.SerializedName;

public class OrderStatsDto {

    private final static String FIELD_ORDERS_STATUS = "ordersStatus";
    @SerializedName("ordersStatus")
    private OrdersStatus mOrdersStatus;

    public OrdersStatus getOrdersStatus() {
        return mOrdersStatus;
    }

    public void setOrdersStatus(OrdersStatus ordersStatus) {
        this.mOrdersStatus = ordersStatus;
    }

}
