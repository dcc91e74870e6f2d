/*
 * Search filter tree. One FilterBean splits the first-level categories into medical and life
 * arrays, and each FilterItemBean holds its SecondFilterItemBean children.
 */
package com.ixreria.bean;

/**
 * 搜索筛选的分类: 医疗(medical)和生活(life)两组一级分类, 每个一级分类带二级分类(second)
 */
public class SearchFilterBean {
	/**
	 * Null until setCategory is called, so code reading the tree must check it first.
	 */
	private FilterBean category;

	public FilterBean getCategory() {
		return category;
	}

	public void setCategory(FilterBean category) {
		this.category = category;
	}

	public static class FilterBean {
		/**
		 * Starts as an empty array, so a loop over medical, life or second sees zero items rather
		 * than null when nothing has assigned the field.
		 */
		private FilterItemBean[] medical = new FilterItemBean[0];
		private FilterItemBean[] life = new FilterItemBean[0];

		public FilterItemBean[] getMedical() {
			return medical;
		}

		public FilterItemBean[] getLife() {
			return life;
		}
	}

	/** 一级分类 */
	public static class FilterItemBean {
		private int id;
		private String name;
		private SecondFilterItemBean[] second = new SecondFilterItemBean[0];

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public SecondFilterItemBean[] getSecond() {
			return second;
		}
	}

	/** 二级分类 */
	public static class SecondFilterItemBean {
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
