/*
 * Wraps the payment result, whose fields are exactly those of WxPayRequest, because
 * PayWXResultBean adds nothing to it.
 */
package com.ixreria.bean;

import com.ixreria.pay.WxPayRequest;

/**
 * 微信支付下单的结果: payResult 带微信支付要的参数
 */
public class OrderPayWXBean {

	private PayWXResultBean payResult;

	public PayWXResultBean getPayResult() {
		return payResult;
	}

	public void setPayResult(PayWXResultBean payResult) {
		this.payResult = payResult;
	}

	/** 与 WxPayRequest 同样的字段 */
	public static class PayWXResultBean extends WxPayRequest {
	}
}
