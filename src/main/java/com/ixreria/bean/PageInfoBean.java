/*
 * Paging state with current page, page size, totals, and page_begin and page_end. pageSize,
 * page_begin and page_end have setters but no getters. totalPage has a getter but no setter, so
 * none of the methods here set it.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageInfoBean implements Serializable {

	private int currentPage;
	private int pageSize;
	private int totalCount;
	private int totalPage;
	private int page_begin;
	private int page_end;

	public void setPage_begin(int page_begin) {
		this.page_begin = page_begin;
	}

	public void setPage_end(int page_end) {
		this.page_end = page_end;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
