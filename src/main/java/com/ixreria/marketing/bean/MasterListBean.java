/*
 * Models one page of list entries: pagedata holds the MasterItemBean rows and pageinfo holds the
 * paging details. Each row is a plain bag of display text, picture strings, organisation data and
 * int flags, with one getter and one setter per field and no validation.
 */
package com.ixreria.marketing.bean;

import com.ixreria.account.PageInfoDto;

public class MasterListBean {
	/**
	 * The array is stored and returned by reference and is null until set.
	 */
	private MasterItemBean[] pagedata;

	private PageInfoDto pageinfo;

	public MasterItemBean[] getPagedata() {
		return pagedata;
	}

	public void setPagedata(MasterItemBean[] pagedata) {
		this.pagedata = pagedata;
	}

	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

	/**
	 * This is a non-static inner class, so Java requires an enclosing MasterListBean instance to
	 * create one, e.g. list.new MasterItemBean(). It cannot be built with a plain new from a
	 * static context.
	 */
	public class MasterItemBean {
		/**
		 * The int fields isTop, officePush, userRoleType and orgId read as 0 when never set.
		 */
		private int isTop;

		private String pic;

		private String userNickname;

		private String orgName;

		private String description;

		private String orgIdHeadPicS;

		private int officePush;

		private String orgDescription;

		private int userRoleType;

		private String orgPicS;

		private String title;

		private String pics;

		private int orgId;

		public String getPics() {
			return pics;
		}

		public void setPics(String pics) {
			this.pics = pics;
		}

		public int getOrgId() {
			return orgId;
		}

		public void setOrgId(int orgId) {
			this.orgId = orgId;
		}

		public int getUserRoleType() {
			return userRoleType;
		}

		public void setUserRoleType(int userRoleType) {
			this.userRoleType = userRoleType;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getOrgPicS() {
			return orgPicS;
		}

		public void setOrgPicS(String orgPicS) {
			this.orgPicS = orgPicS;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getOrgIdHeadPicS() {
			return orgIdHeadPicS;
		}

		public void setOrgIdHeadPicS(String orgIdHeadPicS) {
			this.orgIdHeadPicS = orgIdHeadPicS;
		}

		public String getOrgDescription() {
			return orgDescription;
		}

		public void setOrgDescription(String orgDescription) {
			this.orgDescription = orgDescription;
		}

		public int getOfficePush() {
			return officePush;
		}

		public void setOfficePush(int officePush) {
			this.officePush = officePush;
		}

		public int getIsTop() {
			return isTop;
		}

		public void setIsTop(int isTop) {
			this.isTop = isTop;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getUserNickname() {
			return userNickname;
		}

		public void setUserNickname(String userNickname) {
			this.userNickname = userNickname;
		}

		public String getOrgName() {
			return orgName;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

	}
}
