/*
 * Holds one page of free-catch items together with paging info (a PageInfoDto) and a currentTime
 * value, all behind plain getters and setters.
 */
package com.ixreria.marketing.bean;

import com.ixreria.account.PageInfoDto;

public class FreeCatchBean {
	private PageInfoDto pageinfo;
	private long currentTime;
	/**
	 * Stored under the name freeBuyList but exposed as
	 * getFreeCatchItemBeans/setFreeCatchItemBeans, so any mapper that binds by field name sees
	 * freeBuyList.
	 */
	private FreeCatchItemBean[] freeBuyList;
	public long getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	public PageInfoDto getPageinfo() {
		return pageinfo;
	}
	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}
	public FreeCatchItemBean[] getFreeCatchItemBeans() {
		return freeBuyList;
	}
	public void setFreeCatchItemBeans(FreeCatchItemBean[] freeCatchItemBeans) {
		this.freeBuyList = freeCatchItemBeans;
	}
	
}
