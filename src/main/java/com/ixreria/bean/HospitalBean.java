/*
 * Read-only hospital search row: id, name, type, picture, departments as one string, and the
 * doctor count as an int.
 */
package com.ixreria.bean;

/**
 * 医院搜索结果的一行 (HOSPITAL_SEARCH 的 pagedata)
 */
public class HospitalBean {
	private int id;
	private String name;
	private String type;
	private String realPic;
	private String departments;
	private int doctorNum;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getRealPic() {
		return realPic;
	}

	public String getDepartments() {
		return departments;
	}

	public int getDoctorNum() {
		return doctorNum;
	}
}
