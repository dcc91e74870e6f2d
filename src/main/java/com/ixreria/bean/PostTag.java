package com.ixreria.bean;

import java.io.Serializable;

/**
 * 帖子标签: id 和名称
 */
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

	public String getName() {
		return name;
	}
}
