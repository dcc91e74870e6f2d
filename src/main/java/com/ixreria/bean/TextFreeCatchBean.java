/*
 * Adds a long currentTime and an array of FreeCatchItemBean entries to PageBaseDto.
 */
package com.ixreria.bean;

/**
 * 免单抢购list Dto
 */
public class TextFreeCatchBean extends PageBaseDto {

	private long currentTime;

	private FreeCatchItemBean[] freeBuyList;

	public long getCurrentTime() {
		return currentTime;
	}

	/**
	 * The accessors are named for FreeCatchItemBeans, but they read and write the field
	 * freeBuyList.
	 */
	public FreeCatchItemBean[] getFreeCatchItemBeans() {
		return freeBuyList;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setFreeCatchItemBeans(FreeCatchItemBean[] freeBuyList) {
		this.freeBuyList = freeBuyList;
	}
	
	

}
