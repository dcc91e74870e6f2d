/*
 * Mutable, Serializable basic profile of the current user: identity, signature, role type,
 * birthday and address as text, gender, and two head-picture strings, headPic and headPicS.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 我的资料里的用户基本信息 (USER_INFO 的 user)
 */
public class UserBean implements Serializable {

	private int id;
	private String nickname;
	private String signature;
	/**
	 * roleType and gender are raw ints. This class gives no meaning to their values and checks no
	 * range, so any int passes through the setters.
	 */
	private int roleType;
	/**
	 * Kept as a String exactly as received. No date parsing or validation happens here.
	 */
	private String birthday;
	private String addr;
	private int gender;
	private String headPic;
	private String headPicS;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getHeadPicS() {
		return headPicS;
	}

	public void setHeadPicS(String headPicS) {
		this.headPicS = headPicS;
	}
}
