/*
 * Carries one asset or investment record on top of AMBaseDto, with money and profit values as
 * doubles and dates and status as plain strings.
 */
package com.ixreria.bean;

public class AssetsBean extends AMBaseDto {
	/**
	 * The amounts are doubles, so sums and comparisons carry binary rounding, for example 0.1 plus
	 * 0.2 gives 0.30000000000000004.
	 */
	private double amount;
	private double earned_profit;
	private double expected_profit;
	private String icon;
	private String id;
	private String name;
	private String  oid;
	/**
	 * productAmount is an int count, unlike the double money fields, so it defaults to 0 when
	 * unset.
	 */
	private int productAmount;
	private String productName;
	/**
	 * The purchase date stays unparsed text, so sorting by date needs a parse by the caller.
	 */
	private String purchase_date;
	private double investAmounts;
	/**
	 * Holds one of the status words listed on getStatus; nothing here rejects other values.
	 */
	private String status;
	public double getAmount() {
		return amount;
	}
	public double getEarned_profit() {
		return earned_profit;
	}
	public double getExpected_profit() {
		return expected_profit;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getId() {
		return id;
	}
	
	
	public double getInvestAmounts() {
		return investAmounts;
	}
	public String getName() {
		return name;
	}
	
	
	public String getOid() {
		return oid;
	}
	
	public int getProductAmount() {
		return productAmount;
	}
	
	
	public String getProductName() {
		return productName;
	}
	
	/**
	 *  购买日期
	 */
	
	public String getPurchase_date() {
		return purchase_date;
	}
	
	/**
	 * 资产记录状态 investing 投资中, blocked锁定, canceled 撤销, fail 失败, success 成功, soldout 已经售出， 
	 * 
	 * 
	 * "investing": "（投资中）",
            "blocked": "（锁定）",
            "canceled": "（撤销）",
            "fail": "（失败）",
            "soldout": "（已经售出）",
            "success": ""
	 */
	public String getStatus() {
		return status;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setEarned_profit(double earned_profit) {
		this.earned_profit = earned_profit;
	}
	public void setExpected_profit(double expected_profit) {
		this.expected_profit = expected_profit;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setInvestAmounts(double investAmounts) {
		this.investAmounts = investAmounts;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setProductAmount(int productAmount) {
		this.productAmount = productAmount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setPurchase_date(String purchase_date) {
		this.purchase_date = purchase_date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Prints all twelve fields in a fixed order that differs from their declaration order; nulls
	 * print as the text null.
	 */
	@Override
	public String toString() {
		return "AssetsBean [oid=" + oid + ", icon=" + icon + ", id=" + id
				+ ", name=" + name + ", amount=" + amount + ", status="
				+ status + ", earned_profit=" + earned_profit
				+ ", purchase_date=" + purchase_date + ", expected_profit="
				+ expected_profit + ", investAmounts=" + investAmounts
				+ ", productName=" + productName + ", productAmount="
				+ productAmount + "]";
	}
	
	

}
