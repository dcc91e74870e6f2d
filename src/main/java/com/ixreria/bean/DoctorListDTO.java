/*
 * Wraps the doctors list of SnsDoctor objects, which stays null until it is set or deserialized.
 */
package com.ixreria.bean;

import java.util.List;

public class DoctorListDTO {

	private List<SnsDoctor> doctors;

	public List<SnsDoctor> getDoctors() {
		return this.doctors;
	}

	public void setDoctors(List<SnsDoctor> doctors) {
		this.doctors = doctors;
	}
}
