/*
 * Holds one discount record: an id, a linked discountInfoId, a count, a price, and a validity
 * window bounded by two long timestamps.
 */
package com.ixreria.bean;

public class DiscountBean {
	/**
	 * The two bounds are plain longs with no check between them; nothing here enforces that
	 * beginTime comes before endTime.
	 */
	private long beginTime; //时间戳
	private int discountInfoId;
	private long endTime; //时间戳
	private int id;
	private int num;
	private double price;

	public long getBeginTime() {
		return beginTime;
	}

	public int getDiscountInfoId() {
		return discountInfoId;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public double getPrice() {
		return price;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setDiscountInfoId(int discountInfoId) {
		this.discountInfoId = discountInfoId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPrice(double price) {
		this.price = price;
	}	
}
