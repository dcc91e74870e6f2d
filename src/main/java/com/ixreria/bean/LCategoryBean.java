/*
 * Wraps the array of life categories; each item inherits its id, type and name from the medical
 * second-level category type.
 */
package com.ixreria.bean;

/**
 * 生活美的分类列表 (LIFE_CATEGORY_URL 的 data)
 */
public class LCategoryBean {

	private LifeCategoryItemBean[] pagedata;

	public LifeCategoryItemBean[] getPagedata() {
		return pagedata;
	}

	/** 一个分类: the same id, type and name as a medical second category */
	public static class LifeCategoryItemBean extends MedicalCategoryBean.MedicalSecondCategoryBean {
	}
}
