/*
 * Holds one page of items: a PageInfoDto with the paging data and a pagedata array of item beans.
 * Each item bean carries plain fields reached through getters and setters. Values are stored and
 * returned as given, so arrays are shared with the caller, and fields that are never set stay null
 * or zero.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class MasterListBean {

	private PageInfoDto pageinfo;
	
	/**
	 * Stored by reference; an empty array and a null array are both possible, and readers must
	 * handle both.
	 */
	private MasterItemBean[] pagedata;
	
	public PageInfoDto getPageinfo() {
		return pageinfo;
	}

	public MasterItemBean[] getPagedata() {
		return pagedata;
	}

	public void setPageinfo(PageInfoDto pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setPagedata(MasterItemBean[] pagedata) {
		this.pagedata = pagedata;
	}

	/**
	 * A non-static inner class, so creating one with new from outside this class needs an
	 * enclosing MasterListBean instance.
	 */
	public class MasterItemBean{
		private String description;
		/**
		 * isTop and officePush are ints rather than booleans, and the class places no limit on
		 * their values.
		 */
		private int isTop;
		private int officePush;
		private String orgDescription;
		private int orgId;
		private String orgIdHeadPicS;
		private String orgName;
		private String orgPicS;
		/**
		 * pic and pics are separate fields whose names differ only by the trailing s, so getPic
		 * and getPics return different values and are easy to mix up.
		 */
		private String pic;
		private String pics;
		private String title;
		private String userNickname;
		private int userRoleType;
		public String getDescription() {
			return description;
		}
		public int getIsTop() {
			return isTop;
		}
		public int getOfficePush() {
			return officePush;
		}
		public String getOrgDescription() {
			return orgDescription;
		}
		public int getOrgId() {
			return orgId;
		}
		public String getOrgIdHeadPicS() {
			return orgIdHeadPicS;
		}
		public String getOrgName() {
			return orgName;
		}
		public String getOrgPicS() {
			return orgPicS;
		}
		public String getPic() {
			return pic;
		}
		public String getPics() {
			return pics;
		}
		public String getTitle() {
			return title;
		}
		public String getUserNickname() {
			return userNickname;
		}
		public int getUserRoleType() {
			return userRoleType;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public void setIsTop(int isTop) {
			this.isTop = isTop;
		}
		public void setOfficePush(int officePush) {
			this.officePush = officePush;
		}
		public void setOrgDescription(String orgDescription) {
			this.orgDescription = orgDescription;
		}
		public void setOrgId(int orgId) {
			this.orgId = orgId;
		}
		public void setOrgIdHeadPicS(String orgIdHeadPicS) {
			this.orgIdHeadPicS = orgIdHeadPicS;
		}
		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}
		public void setOrgPicS(String orgPicS) {
			this.orgPicS = orgPicS;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public void setPics(String pics) {
			this.pics = pics;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUserNickname(String userNickname) {
			this.userNickname = userNickname;
		}
		public void setUserRoleType(int userRoleType) {
			this.userRoleType = userRoleType;
		}
	}
}
