/*
 * Holds one page of a store listing: a currentTime value, an array of item entries and a
 * PageInfoDto with paging details. Each entry carries an id, organisation, picture, title, two int
 * flags and a begin/end time window.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class DiscountStoreBean {

	private long currentTime;
	private DiscountStoreItemBean[] pagedata;
	private PageInfoDto pageinfo;

	/**
	 * Non-static inner class, so creating one with new needs an enclosing DiscountStoreBean
	 * instance, as in outer.new DiscountStoreItemBean().
	 */
	public class DiscountStoreItemBean {
		private long beginTime;
		private long endTime;
		private int id;
		/**
		 * isTop and officePush are stored as ints, so callers compare them against numeric values
		 * rather than booleans.
		 */
		private int isTop;
		private int officePush;
		private int orgId;
		private String orgName;
		private String picS;
		private String title;

		public long getBeginTime() {
			return beginTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public int getId() {
			return id;
		}

		public int getIsTop() {
			return isTop;
		}

		public int getOfficePush() {
			return officePush;
		}

		public int getOrgId() {
			return orgId;
		}

		public String getOrgName() {
			return orgName;
		}

		public String getPicS() {
			return picS;
		}

		public String getTitle() {
			return title;
		}

		public void setBeginTime(long beginTime) {
			this.beginTime = beginTime;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIsTop(int isTop) {
			this.isTop = isTop;
		}

		public void setOfficePush(int officePush) {
			this.officePush = officePush;
		}

		public void setOrgId(int orgId) {
			this.orgId = orgId;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

		public void setPicS(String picS) {
			this.picS = picS;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	public long getCurrentTime() {
		return currentTime;
	}

	/**
	 * Returns the stored array itself, which is null until set, so writes to its slots change this
	 * page's data.
	 */
	public DiscountStoreItemBean[] getPagedata() {
		return pagedata;
	}

	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setPagedata(DiscountStoreItemBean[] pagedata) {
		this.pagedata = pagedata;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}
}
