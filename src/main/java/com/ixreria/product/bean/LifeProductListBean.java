/*
 * Carries one page of products as a PageInfoDto plus a pagedata array of the nested ProductBean
 * rows. Each row adds an online price, a market price and a distance to the usual listing fields.
 * All members are plain stored values whose getters and setters do no checking or conversion.
 */
package com.ixreria.product.bean;

import com.ixreria.account.PageInfoDto;

public class LifeProductListBean {
	private PageInfoDto pageinfo;
	/**
	 * Inside this class, the name ProductBean means the nested class declared below. It is not the
	 * ProductBean held by the detail beans of this package, so the two row types are not
	 * interchangeable.
	 */
	private ProductBean[] pagedata;// 循环

	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

	public ProductBean[] getPagedata() {
		return pagedata;
	}

	public void setPagedata(ProductBean[] pagedata) {
		this.pagedata = pagedata;
	}

	/**
	 * As a non-static inner class, a row needs an enclosing LifeProductListBean instance to be
	 * created with new.
	 */
	public class ProductBean {

		/**
		 * Held as text, while priceMarket is a double, so code that compares or adds the two must
		 * parse this one first.
		 */
		private String priceOnline;// 在线价格
		private double priceMarket;// 市场价格

		/**
		 * Kept as a String, so no numeric range or unit is enforced here.
		 */
		private String distance;// 距离

		// 产品ID
		private int id;

		// 原价
		private double priceOriginal;

		private String picS;

		// 产品名称
		private String name;
		// 可使用积分
		private int canUsePoints;

		private double priceDeposit;
		// 销售量
		private int buyNum;

		private String orgName;

		private int productType;

		public String getPriceOnline() {
			return priceOnline;
		}

		public void setPriceOnline(String priceOnline) {
			this.priceOnline = priceOnline;
		}

		public double getPriceMarket() {
			return priceMarket;
		}

		public void setPriceMarket(double priceMarket) {
			this.priceMarket = priceMarket;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public double getPriceOriginal() {
			return priceOriginal;
		}

		public void setPriceOriginal(double priceOriginal) {
			this.priceOriginal = priceOriginal;
		}

		public String getPicS() {
			return picS;
		}

		public void setPicS(String picS) {
			this.picS = picS;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getCanUsePoints() {
			return canUsePoints;
		}

		public void setCanUsePoints(int canUsePoints) {
			this.canUsePoints = canUsePoints;
		}

		public double getPriceDeposit() {
			return priceDeposit;
		}

		public void setPriceDeposit(double priceDeposit) {
			this.priceDeposit = priceDeposit;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getBuyNum() {
			return buyNum;
		}

		public void setBuyNum(int buyNum) {
			this.buyNum = buyNum;
		}

		public String getOrgName() {
			return orgName;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

		public int getProductType() {
			return productType;
		}

		public void setProductType(int productType) {
			this.productType = productType;
		}

	}
}
