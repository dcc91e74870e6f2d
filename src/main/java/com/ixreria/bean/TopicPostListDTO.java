/*
 * Holds one page of posts for a topic together with its PageInfoBean paging data, as plain fields
 * with matching getters and setters.
 */
package com.ixreria.bean;

import java.util.ArrayList;

public class TopicPostListDTO {

	private PageInfoBean pageinfo;
	private ArrayList<Post> postslist;
	private String topic;
	
	public PageInfoBean getPageinfo() {
		return pageinfo;
	}
	public ArrayList<Post> getPostslist() {
		return postslist;
	}
	public String getTopic() {
		return topic;
	}
	public void setPageinfo(PageInfoBean pageinfo) {
		this.pageinfo = pageinfo;
	}
	public void setPostslist(ArrayList<Post> postslist) {
		this.postslist = postslist;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
}
