/*
 * One product line in an order: its own id, the product's id, the product name, the quantity, and
 * the price as a double. Each field has a getter and a setter.
 */
package com.ixreria.bean;

/**
 * 订单里的一项商品
 */
public class OrderProductBean {
	private int id;
	private int productId;
	private String productName;
	private int productNum;
	private double productPrice;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getProductNum() {
		return productNum;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}
}
