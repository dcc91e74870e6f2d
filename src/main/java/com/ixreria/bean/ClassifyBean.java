/*
 * Holds one classification record as plain fields with matching getters and setters, plus a list
 * of second-level SecondClassifyBean entries nested under it. Only id is numeric; every other
 * attribute, including the audit fields, is kept as a String. toString prints every field,
 * including the nested list, on one line.
 */
package com.ixreria.bean;

import java.util.List;

public class ClassifyBean {
	/**
	 * The only primitive field, so an unset id reads as 0, while unset String fields read as null.
	 */
	private int id;
	private String name;
	private String jargon;
	private String nickname;
	private String avgCost;
	private String imgurl;
	private String parent;
	private String status;		
	private String path;
	private String sort;		
	/**
	 * Depth, level, sort and isLeaf are kept as text, so any numeric comparison or ordering needs
	 * parsing by the caller.
	 */
	private String depth;
	private String level;		
	private String isLeaf;		
	private String createBy;		
	private String createAt;		
	private String updateBy;		
	private String updateAt;		
	private String type;
	
	/**
	 * Stays null until setSecond is called, so callers must check it before iterating.
	 */
	private List<SecondClassifyBean> second; //二级分类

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

	/**
	 * Returns the stored list itself, so changes made through it show up in this bean.
	 */
	public List<SecondClassifyBean> getSecond() {
		return second;
	}

	public String getSort() {
		return sort;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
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

	/**
	 * Stores the given reference without copying, so the caller and this bean share one list.
	 */
	public void setSecond(List<SecondClassifyBean> second) {
		this.second = second;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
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
		// The nested list is concatenated through List.toString, which calls each
		// SecondClassifyBean's own toString, and null fields print as "null".
		return "ClassifyBean [id=" + id + ", name=" + name + ", jargon="
				+ jargon + ", nickname=" + nickname + ", avgCost=" + avgCost
				+ ", imgurl=" + imgurl + ", parent=" + parent + ", status="
				+ status + ", path=" + path + ", sort=" + sort + ", depth="
				+ depth + ", level=" + level + ", isLeaf=" + isLeaf
				+ ", createBy=" + createBy + ", createAt=" + createAt
				+ ", updateBy=" + updateBy + ", updateAt=" + updateAt
				+ ", type=" + type + ", second=" + second + "]";
	}
	
}
