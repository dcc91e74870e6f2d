/*
 * Plain holder for one group-buy detail record: its ids, the time window as two longs, and three
 * counts. It does no checks between them, such as beginTime before endTime or buyed within num. No
 * unit conversion is applied to the times.
 */
package com.ixreria.bean;

/**
 * 团购详细
 **/

public class FreeBuyDetails {
	
	private int id;//限购id
	private int freeBuyInfoId;//团购id
	private long beginTime;//开始时间
	private long endTime;//结束时间
	private int num;//个数
	private int currentNum;//当前个数
	private int buyed;//购买成功数量

	public long getBeginTime() {
		return beginTime;
	}

	public int getBuyed() {
		return buyed;
	}

	public int getCurrentNum() {
		return currentNum;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getFreeBuyInfoId() {
		return freeBuyInfoId;
	}

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setBuyed(int buyed) {
		this.buyed = buyed;
	}

	public void setCurrentNum(int currentNum) {
		this.currentNum = currentNum;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFreeBuyInfoId(int freeBuyInfoId) {
		this.freeBuyInfoId = freeBuyInfoId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
