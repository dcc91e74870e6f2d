/*
 * Holds one page of a product list: a PageInfoDto with the paging data and an array of item beans.
 * Each item bean is a flat set of fields read and written through plain getters and setters.
 * Nothing is validated or copied, and unset fields stay null or zero.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class MProductListBean {
	private PageInfoDto pageinfo;
	/**
	 * The array is shared with whoever set it or reads it back, because neither accessor copies
	 * it.
	 */
	private MProductListItemBean[] products;
	
	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public MProductListItemBean[] getProducts() {
		return products;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setProducts(MProductListItemBean[] products) {
		this.products = products;
	}
	/**
	 * A non-static inner class, so building an instance with new outside this class needs an
	 * enclosing MProductListBean.
	 */
	public class MProductListItemBean{
		private int buyNum;
		private int canUsePoints;
		private int id;
		private String name;
		private String orgName;
		private String picS;
		private double priceDeposit;
		/**
		 * Spelled priceOriginal here, unlike priceOrginal in MProductDetailBean's product.
		 */
		private double priceOriginal;
		private int productType;
		
		public int getBuyNum() {
			return buyNum;
		}

		public int getCanUsePoints() {
			return canUsePoints;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getOrgName() {
			return orgName;
		}

		public String getPicS() {
			return picS;
		}

		public double getPriceDeposit() {
			return priceDeposit;
		}

		public double getPriceOriginal() {
			return priceOriginal;
		}

		public int getProductType() {
			return productType;
		}

		public void setBuyNum(int buyNum) {
			this.buyNum = buyNum;
		}

		public void setCanUsePoints(int canUsePoints) {
			this.canUsePoints = canUsePoints;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

		public void setPicS(String picS) {
			this.picS = picS;
		}

		public void setPriceDeposit(double priceDeposit) {
			this.priceDeposit = priceDeposit;
		}

		public void setPriceOriginal(double priceOriginal) {
			this.priceOriginal = priceOriginal;
		}

		public void setProductType(int productType) {
			this.productType = productType;
		}

	}
}
