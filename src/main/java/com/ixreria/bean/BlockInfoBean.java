/*
 * Describes one block entry, with its colour, description, icon, numeric id, name and an activity
 * id.
 */
package com.ixreria.bean;

public class BlockInfoBean {
	/**
	 * The colour is kept as a string in whatever form was supplied; no colour format is checked or
	 * converted.
	 */
	private String blockColor;
	private String blockDescription;
	private String blockIconUrl;
	/**
	 * blockId is an int, so an unset id reads as 0.
	 */
	private int blockId;
	private String blockName;
	/**
	 * The activity id is a String and stays null when not set.
	 */
	private String officeActivityId;

	public String getBlockColor() {
		return blockColor;
	}

	public String getBlockDescription() {
		return blockDescription;
	}

	public String getBlockIconUrl() {
		return blockIconUrl;
	}

	public int getBlockId() {
		return blockId;
	}

	public String getBlockName() {
		return blockName;
	}

	public String getOfficeActivityId() {
		return officeActivityId;
	}

	public void setBlockColor(String blockColor) {
		this.blockColor = blockColor;
	}

	public void setBlockDescription(String blockDescription) {
		this.blockDescription = blockDescription;
	}

	public void setBlockIconUrl(String blockIconUrl) {
		this.blockIconUrl = blockIconUrl;
	}

	public void setBlockId(int blockId) {
		this.blockId = blockId;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public void setOfficeActivityId(String officeActivityId) {
		this.officeActivityId = officeActivityId;
	}

}
