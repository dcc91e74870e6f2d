/*
 * Wraps an array of DiscountProductBean entries; the getter returns, and the setter stores, that
 * same array reference.
 */
package com.ixreria.marketing.bean;

public class DiscountProductListBean {
	private DiscountProductBean[] products;

	public DiscountProductBean[] getProducts() {
		return products;
	}

	public void setProducts(DiscountProductBean[] products) {
		this.products = products;
	}

	
}
