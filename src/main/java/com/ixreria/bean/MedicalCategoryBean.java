/*
 * Two-level category tree: an array of first-level categories, each holding its own array of
 * second-level categories with id, type and name. All fields are read-only, with no setters.
 */
package com.ixreria.bean;

/**
 * 医美分类 (res/raw/medical_categories): 一级分类及其二级分类
 */
public class MedicalCategoryBean {

	private MedicalBean[] medical;

	public MedicalBean[] getMedical() {
		return medical;
	}

	/** 一级分类 */
	public static class MedicalBean {
		private int id;
		private String name;
		private MedicalSecondCategoryBean[] second;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public MedicalSecondCategoryBean[] getSecond() {
			return second;
		}
	}

	/** 二级分类: 进入搜索时带上 type 和 id */
	public static class MedicalSecondCategoryBean {
		private int id;
		/**
		 * type is an int carried alongside id; LCategoryBean's items reuse this whole class.
		 */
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
