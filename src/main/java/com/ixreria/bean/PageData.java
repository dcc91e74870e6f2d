/*
 * Generic page container that keeps one PageInfoBean, a long currentTime and seven separate lists
 * of T, each under its own field name. Only the fields that were set hold values; the rest stay
 * null, and currentTime stays 0.
 */
package com.ixreria.bean;

import java.util.List;

public class PageData<T> {

	/**
	 * pagedata and pageData differ only in letter case, but they are separate fields with their
	 * own accessors, so a caller has to read the one that was filled.
	 */
	private List<T> pagedata;
	private List<T> pageData;
	private List<T> postslist;
	private List<T> cases;
	private PageInfoBean pageinfo;
	private long currentTime;
	private List<T> coupons;
	private List<T> regions;
	private List<T> items;

	public List<T> getCases() {
		return cases;
	}

	public List<T> getCoupons() {
		return coupons;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public List<T> getItems() {
		return items;
	}

	public List<T> getPageData() {
		return pageData;
	}

	public List<T> getPagedata() {
		return pagedata;
	}

	public PageInfoBean getPageinfo() {
		return pageinfo;
	}

	public List<T> getPostslist() {
		return postslist;
	}

	public List<T> getRegions() {
		return regions;
	}

	public void setCases(List<T> cases) {
		this.cases = cases;
	}

	public void setCoupons(List<T> coupons) {
		this.coupons = coupons;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public void setPageData(List<T> pageData) {
		this.pageData = pageData;
	}

	public void setPagedata(List<T> pagedata) {
		this.pagedata = pagedata;
	}

	public void setPageinfo(PageInfoBean pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setPostslist(List<T> postslist) {
		this.postslist = postslist;
	}

	public void setRegions(List<T> regions) {
		this.regions = regions;
	}

	@Override
	public String toString() {
		return "PageData [pagedata=" + pagedata + ", pageData=" + pageData
				+ ", postslist=" + postslist + ", cases=" + cases
				+ ", pageinfo=" + pageinfo + ", currentTime=" + currentTime
				+ ", coupons=" + coupons + ", regions=" + regions + ", items="
				+ items + "]";
	}

}
