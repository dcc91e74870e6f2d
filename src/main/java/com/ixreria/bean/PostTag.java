/*
 * A post tag with an id and a name. The no-argument constructor leaves id at 0 and name null,
 * while the two-argument constructor sets both.
 */
package com.ixreria.bean;

import java.io.Serializable;

public class PostTag implements Serializable {

	private int id;
	private String name;

	public PostTag() {
	}

	public PostTag(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
