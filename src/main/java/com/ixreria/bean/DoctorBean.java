/*
 * Read-only doctor search row: id, real name, picture, organisation name, education and
 * professional title, with no setters.
 */
package com.ixreria.bean;

/**
 * 医生搜索结果的一行 (DOCTOR_SEARCH 的 pagedata)
 */
public class DoctorBean {
	private int id;
	private String realName;
	private String realPic;
	private String orgName;
	private String education;
	private String professionalTitle;

	public int getId() {
		return id;
	}

	public String getRealName() {
		return realName;
	}

	public String getRealPic() {
		return realPic;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getEducation() {
		return education;
	}

	public String getProfessionalTitle() {
		return professionalTitle;
	}
}
