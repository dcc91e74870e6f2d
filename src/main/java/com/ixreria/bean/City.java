/*
 * One city row: its id and name, both strings, with plain getters and setters.
 */
package com.ixreria.bean;

/**
 * 城市（地区数据库com_city/com_city_bank的一行）
 */
public class City {

	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
