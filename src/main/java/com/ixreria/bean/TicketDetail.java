/*
 * Holds the detail of one coupon as Gson fills it from JSON: amount, scope, receive flag and
 * expiry date, plus the list of products it covers. It is not Parcelable, so it stays in memory
 * after parsing and is not handed between components through a Parcel.
 */
package com.ixreria.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketDetail {

	@SerializedName("couponAmount")
	private String couponAmount;
	@SerializedName("couponScope")
	private int couponScope;
	@SerializedName("flagReceive")
	private int flagReceive;
	@SerializedName("expiryDate")
	private String expiryDate;
	@SerializedName("products")
	private List<ProductTicketBean> products;

	private String scopeTitle;

	public String getCouponAmount() {
		return couponAmount;
	}

	public int getCouponScope() {
		return couponScope;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public int getFlagReceive() {
		return flagReceive;
	}

	public List<ProductTicketBean> getProducts() {
		return products;
	}

	public String getScopeTitle() {
		return scopeTitle;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public void setCouponScope(int couponScope) {
		this.couponScope = couponScope;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setFlagReceive(int flagReceive) {
		this.flagReceive = flagReceive;
	}

	public void setProducts(List<ProductTicketBean> products) {
		this.products = products;
	}

	public void setScopeTitle(String scopeTitle) {
		this.scopeTitle = scopeTitle;
	}

	@Override
	public String toString() {
		// products is printed through List.toString, which calls toString on each
		// ProductTicketBean in turn.
		return "TicketDetail [couponAmount=" + couponAmount + ", couponScope="
				+ couponScope + ", flagReceive=" + flagReceive
				+ ", expiryDate=" + expiryDate + ", products=" + products + "]";
	}

}
