/*
 * Holds the detail response for one free-catch item: a current time plus a nested purchase record,
 * which in turn holds a nested organisation record. The two nested types are non-static inner
 * classes, so each instance is tied to an enclosing FreeCatchDetailBean. None of the classes
 * validates or converts the values it holds.
 */
package com.ixreria.bean;

public class FreeCatchDetailBean {

	/**
	 * A long, like the nested beginTime and endTime. This class does no comparison or unit
	 * conversion between them.
	 */
	private long currentTime;
	/**
	 * Null until set or filled from data that contains the nested object.
	 */
	private FreeCatchDetailFreeBuyBean freeBuy;
	public long getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	public FreeCatchDetailFreeBuyBean getFreeBuy() {
		return freeBuy;
	}
	public void setFreeBuy(FreeCatchDetailFreeBuyBean freeBuy) {
		this.freeBuy = freeBuy;
	}
	/**
	 * Because this class is not static, code outside FreeCatchDetailBean must create it with an
	 * enclosing instance, as in detail.new FreeCatchDetailFreeBuyBean().
	 */
	public class FreeCatchDetailFreeBuyBean {

		private String description;
		private String locationCode;
		private String pic;
		private String productContent;
		private String productName;
		private String serviceFlow;
		private String title;
		/**
		 * The time window is a pair of longs with no ordering check; endTime may be less than
		 * beginTime if the data says so.
		 */
		private long beginTime;
		private long endTime;
		/**
		 * Both prices are doubles, so amounts such as 9.9 may not be stored exactly.
		 */
		private double price;
		private double priceOriginal;
		private int buyed;
		private int id;
		private int isTop;
		private int num;
		private int officePush;
		private int productType;
		private int topClassify;
		/**
		 * Links the purchase record to its organisation record; it stays null when the data has no
		 * organisation.
		 */
		private FreeCatchDetailOrgBean org;
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getLocationCode() {
			return locationCode;
		}
		public void setLocationCode(String locationCode) {
			this.locationCode = locationCode;
		}
		public String getPic() {
			return pic;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public String getProductContent() {
			return productContent;
		}
		public void setProductContent(String productContent) {
			this.productContent = productContent;
		}
		public String getProductName() {
			return productName;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public String getServiceFlow() {
			return serviceFlow;
		}
		public void setServiceFlow(String serviceFlow) {
			this.serviceFlow = serviceFlow;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public long getBeginTime() {
			return beginTime;
		}
		public void setBeginTime(long beginTime) {
			this.beginTime = beginTime;
		}
		public long getEndTime() {
			return endTime;
		}
		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}
		public double getPrice() {
			return price;
		}
		public void setPrice(double price) {
			this.price = price;
		}
		public double getPriceOriginal() {
			return priceOriginal;
		}
		public void setPriceOriginal(double priceOriginal) {
			this.priceOriginal = priceOriginal;
		}
		public int getBuyed() {
			return buyed;
		}
		public void setBuyed(int buyed) {
			this.buyed = buyed;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getIsTop() {
			return isTop;
		}
		public void setIsTop(int isTop) {
			this.isTop = isTop;
		}
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public int getOfficePush() {
			return officePush;
		}
		public void setOfficePush(int officePush) {
			this.officePush = officePush;
		}
		public int getProductType() {
			return productType;
		}
		public void setProductType(int productType) {
			this.productType = productType;
		}
		public int getTopClassify() {
			return topClassify;
		}
		public void setTopClassify(int topClassify) {
			this.topClassify = topClassify;
		}
		public FreeCatchDetailOrgBean getOrg() {
			return org;
		}
		public void setOrg(FreeCatchDetailOrgBean org) {
			this.org = org;
		}
	}
	/**
	 * Also a non-static inner class, so it needs an enclosing FreeCatchDetailBean instance when
	 * created with new from outside.
	 */
	public class FreeCatchDetailOrgBean{
		private int id;
		private int roleType;
		private String loginMobile;
		private String orgDesc;
		private String orgImUsername;
		private String orgName;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getRoleType() {
			return roleType;
		}
		public void setRoleType(int roleType) {
			this.roleType = roleType;
		}
		public String getLoginMobile() {
			return loginMobile;
		}
		public void setLoginMobile(String loginMobile) {
			this.loginMobile = loginMobile;
		}
		public String getOrgDesc() {
			return orgDesc;
		}
		public void setOrgDesc(String orgDesc) {
			this.orgDesc = orgDesc;
		}
		public String getOrgImUsername() {
			return orgImUsername;
		}
		public void setOrgImUsername(String orgImUsername) {
			this.orgImUsername = orgImUsername;
		}
		public String getOrgName() {
			return orgName;
		}
		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}
	}

}
