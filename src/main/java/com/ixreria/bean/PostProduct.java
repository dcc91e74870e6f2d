/*
 * Product linked to a post, with its id, the organisation and doctor ids, and the product,
 * organisation and doctor names. It is Serializable so it can be passed between components. Every
 * field has a getter and a setter, and nothing keeps the ids and names in step.
 */
package com.ixreria.bean;

import java.io.Serializable;

public class PostProduct implements Serializable {

	private int id;
	private int orgId;
	private int doctorId;
	private String name;
	private String orgName;
	private String doctorName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrgId() {
		return orgId;
	}

	public void setOrgId(int orgId) {
		this.orgId = orgId;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

}
