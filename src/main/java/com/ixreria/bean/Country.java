/*
 * One county row: its id and name, plus the cityId of the City it belongs to, all as strings.
 */
package com.ixreria.bean;

/**
 * 区县（地区数据库com_county的一行）
 */
public class Country {

	private String countryId;
	private String countryName;
	private String cityId;

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
