/*
 * Holds one advert record as plain mutable fields with matching getters and setters, with no
 * validation, no toString and no other behaviour.
 */
package com.ixreria.bean.v2;

public class AdvertBean {
	/**
	 * clickTarget is a String while target is an int; the two are set and read independently and
	 * neither is derived from the other.
	 */
	private String clickTarget;
	private int id;
	private String image;// 广告图标
	private String pic;// 广告详细图
	private int ptype;
	/**
	 * Unset int fields such as target, ptype and id stay 0, so a zero read back cannot be told
	 * apart from a value never set; unset String fields stay null.
	 */
	private int target;
	private String targetId;
	private int type;// 广告类型
	private String url;

	public String getClickTarget() {
		return clickTarget;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getPic() {
		return pic;
	}

	public int getPtype() {
		return ptype;
	}

	public int getTarget() {
		return target;
	}

	public String getTargetId() {
		return targetId;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setClickTarget(String clickTarget) {
		this.clickTarget = clickTarget;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
