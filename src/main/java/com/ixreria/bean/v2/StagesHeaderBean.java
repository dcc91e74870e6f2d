/*
 * Plain data holder for the header of an installment offer (online price, down payment,
 * zero-payment flag, name and product type), set and read through matching accessors with no
 * validation.
 */
package com.ixreria.bean.v2;

public class StagesHeaderBean {
	private double priceOnline;
	private double downPayment;
	private int isZeroPayment;
	private String name;
	private String productType;

	public double getDownPayment() {
		return downPayment;
	}

	public int getIsZeroPayment() {
		return isZeroPayment;
	}

	public String getName() {
		return name;
	}

	public double getPriceOnline() {
		return priceOnline;
	}

	public String getProductType() {
		return productType;
	}

	public void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}

	public void setIsZeroPayment(int isZeroPayment) {
		this.isZeroPayment = isZeroPayment;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriceOnline(double priceOnline) {
		this.priceOnline = priceOnline;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * Lists all five fields; unset strings print as "null" and unset numbers as 0 or 0.0.
	 */
	@Override
	public String toString() {
		return "StagesHeaderBean [priceOnline=" + priceOnline
				+ ", downPayment=" + downPayment + ", isZeroPayment="
				+ isZeroPayment + ", name=" + name + ", productType="
				+ productType + "]";
	}

}
