/*
 * Plain data holder for one installment-plan offer: amounts, a zero-down-payment flag and the list
 * of per-term fee entries, all filled through setters and read back through getters with no checks
 * or derived values.
 */
package com.ixreria.bean.v2;

import java.util.List;

public class StagesBean {
	private double approvalAmount; // 认购（认定）金额
	private double downPayment; // 预付款
	private int isOrderFen;
	private int isZeroPayment;// 1=零首付产品，0=非零首付产品
	/**
	 * Holds whatever list reference the setter was given and is null until then.
	 */
	private List<StagesServiceBean> productServiceCharge; // 期数手续费信息
	private double projectAmount;// 项目总额
	private String projectName;// 项目名称

	public double getApprovalAmount() {
		return approvalAmount;
	}

	public double getDownPayment() {
		return downPayment;
	}

	public int getIsOrderFen() {
		return isOrderFen;
	}

	public int getIsZeroPayment() {
		return isZeroPayment;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * bean.
	 */
	public List<StagesServiceBean> getProductServiceCharge() {
		return productServiceCharge;
	}

	public double getProjectAmount() {
		return projectAmount;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setApprovalAmount(double approvalAmount) {
		this.approvalAmount = approvalAmount;
	}

	public void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}

	public void setIsOrderFen(int isOrderFen) {
		this.isOrderFen = isOrderFen;
	}

	public void setIsZeroPayment(int isZeroPayment) {
		this.isZeroPayment = isZeroPayment;
	}

	public void setProductServiceCharge(
			List<StagesServiceBean> productServiceCharge) {
		this.productServiceCharge = productServiceCharge;
	}

	public void setProjectAmount(double projectAmount) {
		this.projectAmount = projectAmount;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * The fee list is printed by the list's own toString and so by each
	 * StagesServiceBean.toString; a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "StagesBean [isOrderFen=" + isOrderFen + ", projectAmount="
				+ projectAmount + ", downPayment=" + downPayment
				+ ", isZeroPayment=" + isZeroPayment + ", approvalAmount="
				+ approvalAmount + ", projectName=" + projectName
				+ ", productServiceCharge=" + productServiceCharge + "]";
	}

}
