/*
 * Wraps an array of DiscountProductBean entries. The array is held and returned by reference and
 * is null until set.
 */
package com.ixreria.bean;

/**
 * 
 * 优惠券下面的折扣产品列表， 里面包含的是一个对应 的数组
 */
public class DiscountProductListBean {

	private DiscountProductBean[] products;

	public DiscountProductBean[] getProducts() {
		return products;
	}

	public void setProducts(DiscountProductBean[] products) {
		this.products = products;
	}

}
