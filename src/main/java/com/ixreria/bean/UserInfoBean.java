/*
 * Mutable, Serializable extended profile. Every field is a String, including ones such as weight
 * and height that read as numbers. No parsing or validation happens here, and any value, null
 * included, passes through the setters unchanged.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 我的资料里的扩展信息 (USER_INFO 的 userInfo)
 */
public class UserInfoBean implements Serializable {

	/**
	 * Stored as text rather than a number. Code that needs a numeric weight or height must convert
	 * it at the point of use and handle null or non-numeric content.
	 */
	private String weight;
	/**
	 * videoIntro, voiceIntro and homepagePic are plain strings. This class neither loads nor
	 * checks what they refer to.
	 */
	private String videoIntro;
	private String height;
	/**
	 * satisfactory and dissatisfactory are separate free-text fields. Nothing here keeps them
	 * consistent with each other.
	 */
	private String satisfactory;
	private String duty;
	private String horoscope;
	private String voiceIntro;
	private String homepagePic;
	private String industry;
	private String major;
	private String university;
	private String relationshipStatus;
	private String bloodType;
	/**
	 * Stored as given, with no format check.
	 */
	private String email;
	private String dissatisfactory;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getVideoIntro() {
		return videoIntro;
	}

	public void setVideoIntro(String videoIntro) {
		this.videoIntro = videoIntro;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getSatisfactory() {
		return satisfactory;
	}

	public void setSatisfactory(String satisfactory) {
		this.satisfactory = satisfactory;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getHoroscope() {
		return horoscope;
	}

	public void setHoroscope(String horoscope) {
		this.horoscope = horoscope;
	}

	public String getVoiceIntro() {
		return voiceIntro;
	}

	public void setVoiceIntro(String voiceIntro) {
		this.voiceIntro = voiceIntro;
	}

	public String getHomepagePic() {
		return homepagePic;
	}

	public void setHomepagePic(String homepagePic) {
		this.homepagePic = homepagePic;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getRelationshipStatus() {
		return relationshipStatus;
	}

	public void setRelationshipStatus(String relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDissatisfactory() {
		return dissatisfactory;
	}

	public void setDissatisfactory(String dissatisfactory) {
		this.dissatisfactory = dissatisfactory;
	}
}
