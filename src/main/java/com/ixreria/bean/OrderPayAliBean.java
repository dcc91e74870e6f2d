/*
 * Wraps a payment result: a PayResultBean that holds a payInfo string and an int payWay code.
 */
package com.ixreria.bean;

public class OrderPayAliBean {

    private PayResultBean payResult;

    public PayResultBean getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResultBean payResult) {
        this.payResult = payResult;
    }

    /**
     * Because PayResultBean is a non-static inner class, each instance holds a reference to an
     * enclosing OrderPayAliBean and must be created as outer.new PayResultBean().
     */
    public class PayResultBean {

        private String payInfo;
        private int payWay;

        public String getPayInfo() {
            return payInfo;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }
    }
}
