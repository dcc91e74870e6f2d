/*
 * Wraps one page of a product listing: a PageInfoDto with the paging data and an array of
 * LifeCategoryProductItemBean rows. Fields are plain storage with matching getters and setters,
 * and nothing is validated or computed. A bean that is never given a page or rows returns null
 * from both getters.
 */
package com.ixreria.product.bean;

import com.ixreria.account.PageInfoDto;

public class LProductListBean {
	private PageInfoDto pageinfo;
	private LifeCategoryProductItemBean[] products;// 循环

	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

	public LifeCategoryProductItemBean[] getProducts() {
		return products;
	}

	public void setProducts(LifeCategoryProductItemBean[] products) {
		this.products = products;
	}

	/**
	 * This is a non-static inner class, so creating one with new needs an enclosing
	 * LProductListBean instance (outer.new LifeCategoryProductItemBean()). Its fields match
	 * MProductListItemBean one for one.
	 */
	public class LifeCategoryProductItemBean {
		// 产品ID
		private int id;

		/**
		 * Prices are doubles, so amounts are subject to binary floating-point rounding.
		 */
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

		/**
		 * An int code passed through untouched; this class gives no value a particular meaning.
		 */
		private int productType;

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
