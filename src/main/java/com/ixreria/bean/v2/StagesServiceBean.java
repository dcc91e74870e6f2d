/*
 * Plain data holder for one fee entry of an installment product, pairing a term count with its
 * monthly fee and record metadata; StagesBean keeps a list of these. Every value is stored exactly
 * as given, with no checks.
 */
package com.ixreria.bean.v2;

public class StagesServiceBean {
	private String id; // 主键
	private String status; // 状态
	/**
	 * createTime and modifyTime have setters but no getters, so outside code can only see them
	 * through toString.
	 */
	private String createTime; // 创建时间
	private String modifyTime; // 修改时间
	private String productId; // 所属产品ID
	private String serviceChargeId; // 手续费id
	/**
	 * A primitive double, so an unset fee reads as 0.0 rather than null.
	 */
	private double monthlyFee; // 月手续费
	/**
	 * Stays 0 when never set, since int fields default to 0.
	 */
	private int term; // 期数
	private String termPay;
	private String payDown; // 首期标识
	/**
	 * Has a getter and setter but is the one field toString leaves out.
	 */
	private String version;

	public String getId() {
		return id;
	}

	public double getMonthlyFee() {
		return monthlyFee;
	}

	public String getPayDown() {
		return payDown;
	}

	public String getProductId() {
		return productId;
	}

	public String getServiceChargeId() {
		return serviceChargeId;
	}

	public String getStatus() {
		return status;
	}

	public int getTerm() {
		return term;
	}

	public String getTermPay() {
		return termPay;
	}

	public String getVersion() {
		return version;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setMonthlyFee(double monthlyFee) {
		this.monthlyFee = monthlyFee;
	}

	public void setPayDown(String payDown) {
		this.payDown = payDown;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setServiceChargeId(String serviceChargeId) {
		this.serviceChargeId = serviceChargeId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public void setTermPay(String termPay) {
		this.termPay = termPay;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "StagesServiceBean [id=" + id + ", status=" + status
				+ ", createTime=" + createTime + ", modifyTime=" + modifyTime
				+ ", productId=" + productId + ", serviceChargeId="
				+ serviceChargeId + ", monthlyFee=" + monthlyFee + ", term="
				+ term + ", termPay=" + termPay + ", payDown=" + payDown + "]";
	}

}
