/*
 * Read-only pair of a promise's name and description, with getters only and no way to set them
 * here.
 */
package com.ixreria.bean;

/**
 * One of a product's service promises (name and description).
 */
public class ProductPromiseBean {
	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
