/*
 * Read-only product in a discount list: name, original price and discount, with getters only.
 */
package com.ixreria.bean;

/**
 * 特价中的一个商品
 */
public class DiscountProductBean {

	private String productName;
	private double priceOriginal;
	/** 折扣，如 8.5 折 */
	private double discount;

	public String getProductName() {
		return productName;
	}

	public double getPriceOriginal() {
		return priceOriginal;
	}

	public double getDiscount() {
		return discount;
	}
}
