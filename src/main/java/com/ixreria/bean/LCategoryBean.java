package com.ixreria.bean;

/**
 * 生活美的分类列表 (LIFE_CATEGORY_URL 的 data)
 */
public class LCategoryBean {

	private LifeCategoryItemBean[] pagedata;

	public LifeCategoryItemBean[] getPagedata() {
		return pagedata;
	}

	/** 一个分类 */
	public static class LifeCategoryItemBean {
		private int id;
		private int type;
		private String name;

		public int getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public String getName() {
			return name;
		}
	}
}
