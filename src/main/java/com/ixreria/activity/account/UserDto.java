/*
 * User profile returned after login or registration, read through getters. Only login mobile,
 * nickname, role type and auth status have setters, so those are the fields callers can change
 * locally. It keeps the IM username and password as plain strings alongside profile data such as
 * avatar picture fields, birthday, gender and address. It is Serializable so it can be passed
 * between components.
 */
package com.ixreria.activity.account;

import java.io.Serializable;

/**
 * 登录、注册返回的用户信息
 */
public class UserDto implements Serializable {

	private int id;
	private String loginMobile;
	private String mobile;
	private String nickname;
	private int roleType;
	private String imUsername;
	private String imPassword;
	private String headPic;
	private String headPicS;
	private String homepagePic;
	private String birthday;
	private String jobType;
	private String signature;
	private int authStatus;
	private String gender;
	private String addr;

	public int getId() {
		return id;
	}

	public String getLoginMobile() {
		return loginMobile;
	}

	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public String getImUsername() {
		return imUsername;
	}

	public String getImPassword() {
		return imPassword;
	}

	public String getHeadPic() {
		return headPic;
	}

	public String getHeadPicS() {
		return headPicS;
	}

	public String getHomepagePic() {
		return homepagePic;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getJobType() {
		return jobType;
	}

	public String getSignature() {
		return signature;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public String getGender() {
		return gender;
	}

	public String getAddr() {
		return addr;
	}
}
