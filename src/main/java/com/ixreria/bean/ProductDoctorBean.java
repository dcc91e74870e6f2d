/*
 * Read-only holder for a doctor listed on a product's detail: id, nickname, small head picture and
 * professional title, exposed only through getters.
 */
package com.ixreria.bean;

/**
 * A doctor shown in a product's detail.
 */
public class ProductDoctorBean {
	private int id;
	private String nickname;
	private String headPicS;
	private String professionalTitle;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadPicS() {
		return headPicS;
	}

	public String getProfessionalTitle() {
		return professionalTitle;
	}
}
