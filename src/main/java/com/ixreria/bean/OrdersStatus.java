/*
 * Carries order status values that Gson fills from four JSON keys into int fields. A key missing
 * from the response leaves its field at 0, and the getters and setters read and write the fields
 * without any checks.
 */
package com.ixreria.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单状态实体类,对应的后台字段见常量
 */
public class OrdersStatus {
	/**
	 * The JSON key is plural, needComments, while the field and its accessors use the singular
	 * name.
	 */
	@SerializedName("needComments")
	private int mNeedComment;
	@SerializedName("needPay")
	private int mNeedPay;
	@SerializedName("needUse")
	private int mNeedUse;
	@SerializedName("refund")
	private int mRefund;

	public int getNeedComment() {
		return mNeedComment;
	}

	public int getNeedPay() {
		return mNeedPay;
	}

	public int getNeedUse() {
		return mNeedUse;
	}

	public int getRefund() {
		return mRefund;
	}

	public void setNeedComment(int needComment) {
		this.mNeedComment = needComment;
	}

	public void setNeedPay(int needPay) {
		this.mNeedPay = needPay;
	}

	public void setNeedUse(int needUse) {
		this.mNeedUse = needUse;
	}

	public void setRefund(int refund) {
		this.mRefund = refund;
	}

	private static final String FIELD_NEED_PAY = "needPay";
	private static final String FIELD_NEED_COMMENTS = "needComments";
	private static final String FIELD_NEED_USE = "needUse";
	private static final String FIELD_REFUND = "refund";
}
