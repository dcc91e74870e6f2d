/*
 * Read-only paging state: current page, total item count and total page count, exposed through
 * getters with no setters.
 */
package com.ixreria.activity.account;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageInfoDto implements Serializable {

	private int currentPage;
	private int totalCount;
	private int totalPage;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
