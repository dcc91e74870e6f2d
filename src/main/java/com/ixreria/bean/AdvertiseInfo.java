/*
 * Describes one advertisement entry: the picture, the click behaviour codes and the target
 * reference, as a mutable bean.
 */
package com.ixreria.bean;

public class AdvertiseInfo {
	private String pic;
	private String clickTarget;
	/**
	 * ptype has no documented meaning here; like type and target, it defaults to 0 when unset.
	 */
	private int ptype;

	private int type;//banner类型 0正常图片，1视频
	private int target;//点击跳转 0 无任何跳转 1 专题详情H5页 2 外链 3 活动
	/**
	 * The target id is a String here, while BannerBean keeps its target_id as an int.
	 */
	private String targetId;
	private String url;

	public String getClickTarget() {
		return clickTarget;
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
