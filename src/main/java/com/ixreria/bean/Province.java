/*
 * Mutable row of a province table: an id and a name, both kept as Strings, with plain getters and
 * setters.
 */
package com.ixreria.bean;

/**
 * 省份（地区数据库com_province/com_province_bank的一行）
 */
public class Province {

	private String provinceId;
	private String provinceName;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
