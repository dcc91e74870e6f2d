/*
 * Holds only the exchange code, read through its single getter.
 */
package com.ixreria.bean;

/**
 * 免费抢成功后的结果：兑换码
 */
public class FreeCatchResultBean {

	private String exchangeCode;

	public String getExchangeCode() {
		return exchangeCode;
	}
}
