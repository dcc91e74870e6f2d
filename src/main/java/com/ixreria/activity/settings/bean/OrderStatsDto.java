/*
 * Response wrapper whose only content is the OrdersStatus object under the key ordersStatus.
 */
package com.ixreria.activity.settings.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单状态实体
 */
public class OrderStatsDto {

    // 字段名
    private static final String FIELD_ORDERS_STATUS = "ordersStatus";

    /**
     * Null when the response has no ordersStatus key, so callers should check it before reading
     * the counts.
     */
    @SerializedName(FIELD_ORDERS_STATUS)
    private OrdersStatus mOrdersStatus;

    public void setOrdersStatus(OrdersStatus ordersStatus) {
        this.mOrdersStatus = ordersStatus;
    }

    public OrdersStatus getOrdersStatus() {
        return mOrdersStatus;
    }

}
