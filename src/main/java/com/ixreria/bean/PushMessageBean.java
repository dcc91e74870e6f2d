/*
 * Carries four values with plain accessors. The pType accessors keep the lower-case p as getpType
 * and setpType.
 */
package com.ixreria.bean;

public class PushMessageBean{

	private String pushType;
	private String url;
	private int id;
	private String pType;
	public int getId() {
		return id;
	}
	public String getPushType() {
		return pushType;
	}
	public String getUrl() {
		return url;
	}
	public String getpType() {
		return pType;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPushType(String pushType) {
		this.pushType = pushType;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setpType(String pType) {
		this.pType = pType;
	}
	@Override
	public String toString() {
		// A null string prints as the word null, and an unset id prints as 0.
		return "PushMessageBean [pushType=" + pushType + ", url=" + url
				+ ", id=" + id + ", pType=" + pType + "]";
	}	

}
