/*
 * Holds one node of a category tree below SecondClassifyBean, with the same fields and accessors
 * as that class. Its list second holds more ThirdClassifyBean nodes, so nesting can go to any
 * depth. It ends only where a node's list is null or empty. All methods store or return one field,
 * and toString walks the whole subtree.
 */
package com.ixreria.bean;

import java.util.List;

public class ThirdClassifyBean {

	private int id;
	private String name;
	private String jargon;
	private String nickname;
	private String avgCost;
	private String imgurl;
	private String parent;
	private String status;
	private String path;
	/**
	 * These values are text even where they look numeric. Sorting on sort as a String puts "10"
	 * ahead of "9", so parse it before any numeric ordering.
	 */
	private String sort;
	private String depth;
	private String level;
	private String isLeaf;
	private String createBy;
	private String createAt;
	private String updateBy;
	private String updateAt;
	private int type;
	/**
	 * This is a self-typed list, so each child can have children of its own. It is stored and
	 * returned as the caller's own list object, so adding to the returned list changes this node.
	 */
	private List<ThirdClassifyBean> second;
	
	public String getAvgCost() {
		return avgCost;
	}
	public String getCreateAt() {
		return createAt;
	}
	public String getCreateBy() {
		return createBy;
	}
	public String getDepth() {
		return depth;
	}
	public int getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getIsLeaf() {
		return isLeaf;
	}
	public String getJargon() {
		return jargon;
	}
	public String getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getParent() {
		return parent;
	}
	public String getPath() {
		return path;
	}
	public List<ThirdClassifyBean> getSecond() {
		return second;
	}
	public String getSort() {
		return sort;
	}
	public String getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public String getUpdateAt() {
		return updateAt;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setAvgCost(String avgCost) {
		this.avgCost = avgCost;
	}
	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public void setDepth(String depth) {
		this.depth = depth;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}
	public void setJargon(String jargon) {
		this.jargon = jargon;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setSecond(List<ThirdClassifyBean> second) {
		this.second = second;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	@Override
	public String toString() {
		// Concatenating second calls toString on every child in turn, so the string covers the
		// whole subtree below this node. A node that is its own descendant makes this recurse
		// until a StackOverflowError.
		return "SecondClassifyBean [id=" + id + ", name=" + name + ", jargon="
				+ jargon + ", nickname=" + nickname + ", avgCost=" + avgCost
				+ ", imgurl=" + imgurl + ", parent=" + parent + ", status="
				+ status + ", path=" + path + ", sort=" + sort + ", depth="
				+ depth + ", level=" + level + ", isLeaf=" + isLeaf
				+ ", createBy=" + createBy + ", createAt=" + createAt
				+ ", updateBy=" + updateBy + ", updateAt=" + updateAt
				+ ", type=" + type + ", second=" + second + "]";
	}
	
	
}
