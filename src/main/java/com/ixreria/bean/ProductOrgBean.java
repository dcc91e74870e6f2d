/*
 * Read-only data for the organisation selling a product: identity, chat username, address, a
 * distance string, points and a list of category names held in the nested OrgCategoryBean. The
 * class has no setters and no constructor, so its values never arrive through its own methods.
 */
package com.ixreria.bean;

import java.util.List;

/**
 * The organisation (hospital/shop) that sells a product, and each branch of it (MOREORG).
 */
public class ProductOrgBean {

	private int id;
	private String nickname;
	private String headPicS;
	private String imUsername;
	private String addr;
	private String distance;
	private double points;
	/**
	 * Left null until something fills it, unlike the pre-initialised lists in other beans, so
	 * callers must check before iterating.
	 */
	private List<OrgCategoryBean> categorys;

	public static class OrgCategoryBean {
		private String name;

		public String getName() {
			return name;
		}
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadPicS() {
		return headPicS;
	}

	public String getImUsername() {
		return imUsername;
	}

	public String getAddr() {
		return addr;
	}

	/** Already formatted for display, e.g. "1.2km". */
	public String getDistance() {
		return distance;
	}

	public double getPoints() {
		return points;
	}

	public List<OrgCategoryBean> getCategorys() {
		return categorys;
	}
}
