/*
 * Holds two arrays, doctors and orgs. Each element is a bean of plain fields, and each of those
 * beans holds its own array of category beans with an id and a name. Data moves only through
 * getters and setters that store and return references as given, so arrays and nested beans are
 * shared with the caller rather than copied. Unset fields are null or zero.
 */
package com.ixreria.bean;

public class MedicalHomeBean {

	private MedicalHomeDoctors[] doctors;
	private MedicalHomeOrgs[] orgs;
	public MedicalHomeDoctors[] getDoctors() {
		return doctors;
	}
	
	public MedicalHomeOrgs[] getOrgs() {
		return orgs;
	}

	public void setDoctors(MedicalHomeDoctors[] doctors) {
		this.doctors = doctors;
	}

	public void setOrgs(MedicalHomeOrgs[] orgs) {
		this.orgs = orgs;
	}

	/**
	 * A non-static inner class, like the other three in this file, so building one with new from
	 * outside needs an enclosing instance, for example home.new MedicalHomeDoctors().
	 */
	public class MedicalHomeDoctors{

		/**
		 * Its elements are MedicalHomeDoctorsCategory, a different class from
		 * MedicalHomeOrgsCategory even though both hold the same id and name fields, so an array
		 * of one type cannot be assigned where the other is expected.
		 */
		private MedicalHomeDoctorsCategory[] categorys;
		private String headPicS;
		private int id;
		private String nickname;
		private String professionalTitle;
		private int roleType;
		public MedicalHomeDoctorsCategory[] getCategorys() {
			return categorys;
		}
		public String getHeadPicS() {
			return headPicS;
		}
		public int getId() {
			return id;
		}
		public String getNickname() {
			return nickname;
		}
		public String getProfessionalTitle() {
			return professionalTitle;
		}
		public int getRoleType() {
			return roleType;
		}
		public void setCategorys(MedicalHomeDoctorsCategory[] categorys) {
			this.categorys = categorys;
		}
		public void setHeadPicS(String headPicS) {
			this.headPicS = headPicS;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setProfessionalTitle(String professionalTitle) {
			this.professionalTitle = professionalTitle;
		}
		public void setRoleType(int roleType) {
			this.roleType = roleType;
		}
		
	}
	
	public class MedicalHomeDoctorsCategory{

		private int id;
		private String name;
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	/**
	 * Holds both categoryIds, a single String, and categorys, an array of category beans. The
	 * class does not keep the two in step, so setting one leaves the other unchanged.
	 */
	public class MedicalHomeOrgs{

		private String categoryIds;
		private MedicalHomeOrgsCategory[] categorys;
		private String cityName;
		private String goodAtField;
		private String headPicS;
		private int id;
		private String nickname;
		private String orgName;
		/**
		 * points is a double, unlike the int fields around it, so fractional values are kept.
		 */
		private double points;
		private String professionalTitle;
		private int roleType;
		private String signature;
		public String getCategoryIds() {
			return categoryIds;
		}
		public MedicalHomeOrgsCategory[] getCategorys() {
			return categorys;
		}
		public String getCityName() {
			return cityName;
		}
		public String getGoodAtField() {
			return goodAtField;
		}
		public String getHeadPicS() {
			return headPicS;
		}
		public int getId() {
			return id;
		}
		public String getNickname() {
			return nickname;
		}
		public String getOrgName() {
			return orgName;
		}
		public double getPoints() {
			return points;
		}
		public String getProfessionalTitle() {
			return professionalTitle;
		}
		public int getRoleType() {
			return roleType;
		}
		public String getSignature() {
			return signature;
		}
		public void setCategoryIds(String categoryIds) {
			this.categoryIds = categoryIds;
		}
		public void setCategorys(MedicalHomeOrgsCategory[] categorys) {
			this.categorys = categorys;
		}
		public void setCityName(String cityName) {
			this.cityName = cityName;
		}
		public void setGoodAtField(String goodAtField) {
			this.goodAtField = goodAtField;
		}
		public void setHeadPicS(String headPicS) {
			this.headPicS = headPicS;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}
		public void setPoints(double points) {
			this.points = points;
		}
		public void setProfessionalTitle(String professionalTitle) {
			this.professionalTitle = professionalTitle;
		}
		public void setRoleType(int roleType) {
			this.roleType = roleType;
		}
		public void setSignature(String signature) {
			this.signature = signature;
		}
		
	}
	/**
	 * The same shape as MedicalHomeDoctorsCategory but a separate type, so instances of the two
	 * cannot be used in place of each other.
	 */
	public class MedicalHomeOrgsCategory{

		private int id;
		private String name;
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		
	}
	
}
