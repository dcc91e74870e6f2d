/*
 * Holds the coupon count as a String, so callers must parse it before doing any arithmetic with
 * it.
 */
package com.ixreria.bean;

/**
 * 订单可用的优惠券张数
 */
public class OrderTicketNum {
	private String couponNumber;

	public String getCouponNumber() {
		return couponNumber;
	}

	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}
}
