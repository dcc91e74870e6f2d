/*
 * Holds one user record as a plain mutable bean whose fields are all Strings, including age, dates
 * and status codes, so nothing is parsed or checked here. Fields start null and are set one by one
 * through setters; getters return exactly what was stored. It covers login credentials, profile
 * details, audit stamps, third-party account links and instant-messaging login values in one
 * object.
 */
package com.ixreria.bean;

/**
 * user表对象
 * 
 */
public class AMUserDto {
	/**
	 * The id is kept as text, so numeric ordering or arithmetic on it needs an explicit parse by
	 * the caller.
	 */
	private String id;
	// 登录名－手机号
	private String loginName;
	// 登录密码
	private String loginPassword;
	private String verification;
	// 本人真实手机号码
	private String mobile;
	// 交易密码
	private String tradePassword;
	/**
	 * status, type and flag are free-form codes; no allowed values are defined here, so any
	 * string, including null, is accepted.
	 */
	private String status;
	// 性别
	private String sex;
	// 昵称
	private String realName;
	private String type;
	// 年龄
	private String age;
	// 邮箱
	private String emial;

	private String flag;
	// 备注说明
	private String remark;
	/**
	 * The create and update stamps are stored as given, with no date format enforced, and are
	 * never filled in automatically by this class.
	 */
	private String createBy;
	private String createAt;
	private String updateBy;
	private String updateAt;
	// 婚姻状况
	private String marital;
	// qq openid
	private String qqOpenid;
	// weibo openid
	private String weboOpenid;
	// weibo 第三方帐号
	private String weiboNo;
	// qq 第三方帐号
	private String qqNo;
	// 微信第三方帐号
	private String wechatNo;
	// 微信openid
	private String wechatOpenid;
	// 关联手机号
	private String linkedPhone;

	// 环信账号
	private String imusername;
	// 环信密码
	private String impassword;

	// get
	public String getId() {
		// Accessor names follow the field spellings, such as getEmial and getWeboOpenid, so
		// renaming a field without its getter and setter breaks the pairing.
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public String getVerification() {
		return verification;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTradePassword() {
		return tradePassword;
	}

	public String getStatus() {
		return status;
	}

	public String getSex() {
		return sex;
	}

	public String getRealName() {
		return realName;
	}

	public String getType() {
		return type;
	}

	public String getAge() {
		return age;
	}

	public String getEmial() {
		return emial;
	}

	public String getFlag() {
		return flag;
	}

	public String getRemark() {
		return remark;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getCreateAt() {
		return createAt;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public String getUpdateAt() {
		return updateAt;
	}

	public String getMarital() {
		return marital;
	}

	public String getQqOpenid() {
		return qqOpenid;
	}

	public String getWeboOpenid() {
		return weboOpenid;
	}

	public String getWeiboNo() {
		return weiboNo;
	}

	public String getQqNo() {
		return qqNo;
	}

	public String getWechatNo() {
		return wechatNo;
	}

	public String getWechatOpenid() {
		return wechatOpenid;
	}

	public String getLinkedPhone() {
		return linkedPhone;
	}

	public String getImusername() {
		return imusername;
	}

	public String getImpassword() {
		return impassword;
	}

	// set
	public void setId(String id) {
		// Each setter assigns the argument directly with no validation or trimming; passing null
		// clears the field.
		this.id = id;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTradePassword(String tradePassword) {
		this.tradePassword = tradePassword;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setEmial(String emial) {
		this.emial = emial;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public void setQqOpenid(String qqOpenid) {
		this.qqOpenid = qqOpenid;
	}

	public void setWeboOpenid(String weboOpenid) {
		this.weboOpenid = weboOpenid;
	}

	public void setWeiboNo(String weiboNo) {
		this.weiboNo = weiboNo;
	}

	public void setQqNo(String qqNo) {
		this.qqNo = qqNo;
	}

	public void setWechatNo(String wechatNo) {
		this.wechatNo = wechatNo;
	}

	public void setWechatOpenid(String wechatOpenid) {
		this.wechatOpenid = wechatOpenid;
	}

	public void setLinkedPhone(String linkedPhone) {
		this.linkedPhone = linkedPhone;
	}

	/**
	 * The instant-messaging username and password pair is stored and returned unchanged.
	 */
	public void setImusername(String imusername) {
		this.imusername = imusername;
	}

	public void setImpassword(String impassword) {
		this.impassword = impassword;
	}

}
