/*
 * Holds one page of free-catch results: a server-supplied current time, paging info and an array
 * of items. A JSON library binding by field name would use the key freeBuyList, not the accessor
 * names.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class FreeCatchBean {
	private long currentTime;
	private PageInfoDto pageinfo;
	private FreeCatchItemBean[] freeBuyList;
	/**
	 * @return the pageinfo
	 */
	public PageInfoDto getPageinfo() {
		return pageinfo;
	}
	/**
	 * @param pageinfo the pageinfo to set
	 */
	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	public void setFreeCatchItemBeans(FreeCatchItemBean[] freeBuyList) {
		this.freeBuyList = freeBuyList;
	}
	public long getCurrentTime() {
		return this.currentTime;
	}
	/**
	 * Returns the stored array itself, not a copy, and it is null until set.
	 */
	public FreeCatchItemBean[] getFreeCatchItemBeans() {
		return this.freeBuyList;
	}
}
