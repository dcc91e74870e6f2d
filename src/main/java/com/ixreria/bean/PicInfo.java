/*
 * Holds one head picture string, headPicS, with a plain getter and setter.
 */
package com.ixreria.bean;

public class PicInfo {

	private String headPicS;

	public String getHeadPicS() {
		return headPicS;
	}

	public void setHeadPicS(String headPicS) {
		this.headPicS = headPicS;
	}

}
