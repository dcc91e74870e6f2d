/*
 * Plain holder for search criteria: category, city, sort order, query text and type.
 */
package com.ixreria.utils;

public class SearchFilter {
	public int categoryId;
	public String cityName;
	public String orderBy;
	public String queryName;
	public int type;
}
