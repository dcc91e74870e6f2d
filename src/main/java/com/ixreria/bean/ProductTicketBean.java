/*
 * Read-only product a voucher applies to: a name, a market price kept as a String, and one
 * picture. It is Serializable, so it can be put into an Intent or Bundle.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 代金券适用的产品(门店项目)
 */
public class ProductTicketBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String priceMarket;
	private String pic1;

	public String getName() {
		return name;
	}

	public String getPriceMarket() {
		return priceMarket;
	}

	public String getPic1() {
		return pic1;
	}
}
