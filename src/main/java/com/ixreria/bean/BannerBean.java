/*
 * Describes one banner entry, with picture, type and click target codes, and its own numeric id.
 */
package com.ixreria.bean;

public class BannerBean {
	private String pic;
	/**
	 * The snake_case field name carries into the accessor names getClick_target and
	 * setClick_target.
	 */
	private String click_target;
	private int ptype;

	private int type;//banner类型 0正常图片，1视频
	private int target;//点击跳转 0 无任何跳转 1 专题详情H5页 2 外链 3 活动
	/**
	 * Unlike AdvertiseInfo, the target id here is an int, so an unset value reads as 0 rather than
	 * null.
	 */
	private int target_id;
	private String url;
	/**
	 * A banner id of 0 cannot be told apart from an id that was never set.
	 */
	private int id;

	public String getClick_target() {
		return click_target;
	}
	public int getId() {
		return id;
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

	public int getTarget_id() {
		return target_id;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setClick_target(String click_target) {
		this.click_target = click_target;
	}
	public void setId(int id) {
		this.id = id;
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
	public void setTarget_id(int target_id) {
		this.target_id = target_id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
