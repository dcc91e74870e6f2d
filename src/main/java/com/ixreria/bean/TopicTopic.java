/*
 * Mutable, Serializable topic with an id, title, description, picture and a list of Post entries.
 * Serializing it succeeds only if every Post in the list is serializable too.
 */
package com.ixreria.bean;

import java.io.Serializable;
import java.util.List;

public class TopicTopic implements Serializable {

	private int id;
	private String title;
	private String description;
	private String pic;
	/**
	 * Null until setPosts is called. setPosts keeps the caller's list object itself, so later
	 * changes to that list show up here.
	 */
	private List<Post> posts;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public List<Post> getPosts() {
		return posts;
	}

	public void setPosts(List<Post> posts) {
		this.posts = posts;
	}

}
