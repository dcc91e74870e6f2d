/*
 * Wraps a payment result: a PayXDResultBean that holds an orderInfo string and a xiaodou_pay_url
 * string.
 */
package com.ixreria.bean;

public class OrderPayXDBean {

    private PayXDResultBean payResult;

    public PayXDResultBean getPayResult() {
        return payResult;
    }

    public void setPayResult(PayXDResultBean payResult) {
        this.payResult = payResult;
    }

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing OrderPayXDBean and
     * is built as outer.new PayXDResultBean().
     */
    public class PayXDResultBean {

        private String orderInfo;
        private String xiaodou_pay_url;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getXiaodou_pay_url() {
            return xiaodou_pay_url;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setXiaodou_pay_url(String xiaodou_pay_url) {
            this.xiaodou_pay_url = xiaodou_pay_url;
        }
    }

}
