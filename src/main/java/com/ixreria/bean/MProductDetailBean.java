/*
 * Holds the data for one product detail as a tree of plain fields. The outer object groups an org,
 * a product and arrays of doctors, projects and promises, and two inner classes carry the project
 * and product fields. Every member is a private field reached through a getter and a setter that
 * store and return the value as given, with no checks, defaults or copying. Fields that are never
 * set stay null for objects and arrays and zero for numbers.
 */
package com.ixreria.bean;

public class MProductDetailBean {
	/**
	 * Arrays are stored and returned by reference, so a caller that changes an element of a
	 * returned array changes this bean's contents too.
	 */
	private ProductDoctorBean[] doctors;
	private ProductOrgBean org;
	private MPDProduct product;
	private MPDProject[] projects;
	private ProductPromiseBean[] promises;
	public ProductDoctorBean[] getDoctors() {
		return doctors;
	}
	public ProductOrgBean getOrg() {
		return org;
	}
	public MPDProduct getProduct() {
		return product;
	}
	public MPDProject[] getProjects() {
		return projects;
	}
	public ProductPromiseBean[] getPromises() {
		return promises;
	}
	public void setDoctors(ProductDoctorBean[] doctors) {
		this.doctors = doctors;
	}
	public void setOrg(ProductOrgBean org) {
		this.org = org;
	}
	public void setProduct(MPDProduct product) {
		this.product = product;
	}
	public void setProjects(MPDProject[] projects) {
		this.projects = projects;
	}
	public void setPromises(ProductPromiseBean[] promises) {
		this.promises = promises;
	}
	/**
	 * Declared as a non-static inner class, so each instance belongs to an enclosing
	 * MProductDetailBean; creating one with new from elsewhere needs an outer instance, as in
	 * detail.new MPDProject().
	 */
	public class MPDProject{
		private String dsc;
		private int id;
		private String name;
		public String getDsc() {
			return dsc;
		}
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setDsc(String dsc) {
			this.dsc = dsc;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	/**
	 * Also a non-static inner class, with the same rule for construction. Flags such as
	 * canPayOnline and canUsePoints are ints rather than booleans, so the class accepts any
	 * integer for them.
	 */
	public class MPDProduct{
		private int buyNum;
		private int buyTimes;
		private int canPayOnline;
		private int canUsePoints;
		private String content;
		private int id;
		private String name;
		private int orgId;
		/**
		 * The four pic fields are independent strings; any of them may be null, and nothing
		 * requires them to be filled in order.
		 */
		private String pic1;
	    private String pic2;
		private String pic3;
		private String pic4;
		/**
		 * Prices are doubles, so a value like 0.1 is not held exactly; keep that in mind when
		 * comparing or summing them.
		 */
		private double priceDeposit;
		/**
		 * This field is spelled priceOrginal, while MProductListItemBean uses priceOriginal, so
		 * code that reads both beans must use each spelling as it stands.
		 */
		private double priceOrginal;
		private int topClassify;
		private int viewTimes;
		public int getBuyNum() {
			return buyNum;
		}
		public int getBuyTimes() {
			return buyTimes;
		}
		public int getCanPayOnline() {
			return canPayOnline;
		}
		public int getCanUsePoints() {
			return canUsePoints;
		}
		public String getContent() {
			return content;
		}
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public int getOrgId() {
			return orgId;
		}
		public String getPic1() {
			return pic1;
		}
		public String getPic2() {
			return pic2;
		}
		public String getPic3() {
			return pic3;
		}
		public String getPic4() {
			return pic4;
		}
		public double getPriceDeposit() {
			return priceDeposit;
		}
		public double getPriceOrginal() {
			return priceOrginal;
		}
		public int getTopClassify() {
			return topClassify;
		}
		public int getViewTimes() {
			return viewTimes;
		}
		public void setBuyNum(int buyNum) {
			this.buyNum = buyNum;
		}
		public void setBuyTimes(int buyTimes) {
			this.buyTimes = buyTimes;
		}
		public void setCanPayOnline(int canPayOnline) {
			this.canPayOnline = canPayOnline;
		}
		public void setCanUsePoints(int canUsePoints) {
			this.canUsePoints = canUsePoints;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setOrgId(int orgId) {
			this.orgId = orgId;
		}
		public void setPic1(String pic1) {
			this.pic1 = pic1;
		}
		public void setPic2(String pic2) {
			this.pic2 = pic2;
		}
		public void setPic3(String pic3) {
			this.pic3 = pic3;
		}
		public void setPic4(String pic4) {
			this.pic4 = pic4;
		}
		public void setPriceDeposit(double priceDeposit) {
			this.priceDeposit = priceDeposit;
		}
		public void setPriceOrginal(double priceOrginal) {
			this.priceOrginal = priceOrginal;
		}
		public void setTopClassify(int topClassify) {
			this.topClassify = topClassify;
		}
		public void setViewTimes(int viewTimes) {
			this.viewTimes = viewTimes;
		}
		
	}
}
