/*
 * Wraps a payment result whose nested bean carries the order info string and the xiaodou_pay_url
 * value, with plain getters and setters.
 */
package com.ixreria.order.bean;

public class OrderPayXDBean {
    private PayXDResultBean payResult;

    public PayXDResultBean getPayResult() {
        return payResult;
    }

    public void setPayResult(PayXDResultBean payResult) {
        this.payResult = payResult;
    }

    /**
     * An inner class rather than a static one, so each instance is tied to an enclosing
     * OrderPayXDBean and is created as outer.new PayXDResultBean().
     */
    public class PayXDResultBean {

        private String orderInfo;
        private String xiaodou_pay_url;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getXiaodou_pay_url() {
            return xiaodou_pay_url;
        }

        public void setXiaodou_pay_url(String xiaodou_pay_url) {
            this.xiaodou_pay_url = xiaodou_pay_url;
        }
    }
}
