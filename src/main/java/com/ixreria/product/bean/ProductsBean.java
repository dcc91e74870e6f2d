/*
 * Holds one page of product results: paging information plus an array of product items, each with
 * identifiers, display text, an image field and prices, all reached through plain getters and
 * setters with no checks.
 */
package com.ixreria.product.bean;

import com.ixreria.account.PageInfoDto;

public class ProductsBean {
	private PageInfoDto pageinfo;
	/**
	 * Stays null until setProducts is called; the getter hands back the same array reference it
	 * was given, so callers that modify it change this bean's contents.
	 */
	private ProductsItemBean[] products;
	
	public PageInfoDto getPageinfo() {
		return pageinfo;
	}
	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}
	public ProductsItemBean[] getProducts() {
		return products;
	}
	public void setProducts(ProductsItemBean[] products) {
		this.products = products;
	}

	/**
	 * Declared as a non-static inner class, so creating an instance in Java code outside
	 * ProductsBean needs an enclosing ProductsBean instance.
	 */
	public class ProductsItemBean{
		private int id;
		private int buyNum;
		private int canUsePoints;
		private int productType;
		private String picS;
		private String orgName;
		private String name;
		private double priceDeposit;
		private double priceOriginal;
		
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
