/*
 * Product that a redemption ticket points to: id, name, online price kept as a String, and product
 * type, all read-only.
 */
package com.ixreria.activity.ticket;

import java.io.Serializable;

/**
 * 兑换券对应的产品
 */
public class ProductDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String priceOnline;
	private int productType;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPriceOnline() {
		return priceOnline;
	}

	public int getProductType() {
		return productType;
	}
}
