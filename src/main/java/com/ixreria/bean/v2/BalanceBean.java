/*
 * Holds several account balances plus a coupon count, points and a cumulative amount, and extends
 * AMBaseDto; each value is stored as given, and nothing here relates balance to the other balances
 * or sums them.
 */
package com.ixreria.bean.v2;

import com.ixreria.bean.AMBaseDto;

public class BalanceBean extends AMBaseDto {
	
	private double balance;// 个人总现金余额
	private double book_balance;// 预存账户余额
	private double card_balance;// 充值到银行卡账户的余额
	private int coupon;// 红包数量
	private double cumulative_amount;// 累计投资金额
	/**
	 * points is a float, so it keeps only about seven significant digits; for example 12345678 is
	 * stored as 1.2345678E7 and prints that way in toString.
	 */
	private float points;// 积分
	private double voucher_balance;// 提现账户余额
	
	public double getBalance() {
		return balance;
	}
	public double getBook_balance() {
		return book_balance;
	}
	public double getCard_balance() {
		return card_balance;
	}
	public int getCoupon() {
		return coupon;
	}
	public double getCumulative_amount() {
		return cumulative_amount;
	}
	public float getPoints() {
		return points;
	}
	public double getVoucher_balance() {
		return voucher_balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public void setBook_balance(double book_balance) {
		this.book_balance = book_balance;
	}
	public void setCard_balance(double card_balance) {
		this.card_balance = card_balance;
	}
	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}
	public void setCumulative_amount(double cumulative_amount) {
		this.cumulative_amount = cumulative_amount;
	}
	public void setPoints(float points) {
		this.points = points;
	}
	public void setVoucher_balance(double voucher_balance) {
		this.voucher_balance = voucher_balance;
	}
	
	/**
	 * Lists the fields in a different order from their declaration and does not include any value
	 * read from AMBaseDto.
	 */
	@Override
	public String toString() {
		return "BalanceBean [balance=" + balance + ", book_balance="
				+ book_balance + ", voucher_balance=" + voucher_balance
				+ ", points=" + points + ", coupon=" + coupon
				+ ", card_balance=" + card_balance + ", cumulative_amount="
				+ cumulative_amount + "]";
	}
	
}
