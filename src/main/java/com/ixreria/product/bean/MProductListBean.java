/*
 * Response for a product list page: a PageInfoDto plus an array of MProductListItemBean rows. Both
 * levels only store what their setters receive and return it from their getters. An unfilled bean
 * reports null for the paging data and the array, and zero for the numeric row fields.
 */
package com.ixreria.product.bean;

import com.ixreria.account.PageInfoDto;

/**
 * the response bean for product list
 */
public class MProductListBean {

	private PageInfoDto pageinfo;

	/**
	 * The getter returns this array itself, so a caller editing its elements changes this bean.
	 */
	private MProductListItemBean[] products;

	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

	public MProductListItemBean[] getProducts() {
		return products;
	}

	public void setProducts(MProductListItemBean[] products) {
		this.products = products;
	}

	/**
	 * A non-static inner class, so new instances need an enclosing MProductListBean. Its field set
	 * matches LifeCategoryProductItemBean exactly.
	 */
	public class MProductListItemBean {

		// 产品ID
		private int id;

		private double priceOriginal;

		private String picS;

		// 产品名称
		private String name;
		// 可使用积分
		private int canUsePoints;

		/**
		 * The deposit and the original price are separate doubles, and no relation between them is
		 * enforced.
		 */
		private double priceDeposit;
		// 销售量
		private int buyNum;

		private String orgName;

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
