/*
 * Holds one PageInfoDto under the field pageinfo; it stays null until it is set.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class PageBaseDto {

	private PageInfoDto pageinfo;

	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

}
