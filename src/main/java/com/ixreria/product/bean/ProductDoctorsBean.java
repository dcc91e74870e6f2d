/*
 * Lists the doctors linked to a product as an array of DoctorBean, each with its own
 * DoctorCategoryBean array. All three classes are plain holders: setters store values and getters
 * return them unchanged, and arrays are shared rather than copied.
 */
package com.ixreria.product.bean;

/**
 * product doctors list response bean
 */
public class ProductDoctorsBean {

	private DoctorBean[] doctors;

	public DoctorBean[] getDoctors() {
		return doctors;
	}

	public void setDoctors(DoctorBean[] doctors) {
		this.doctors = doctors;
	}

	/**
	 * A non-static inner class, so creating one with new needs an enclosing ProductDoctorsBean.
	 * Its fields match MedicalHomeOrgs except that cityName, signature and categoryIds are absent.
	 */
	public class DoctorBean {

		// 医生ID
		private int id;

		// 医生所属的分类
		private DoctorCategoryBean[] categorys;

		// 医生称呼
		private String nickname;

		private String headPicS;

		private String professionalTitle;

		// 该用户权限等级
		private int roleType;

		// 获得的积分
		private double points;

		// 机构名称
		private String orgName;

		// 擅长领域
		private String goodAtField;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public DoctorCategoryBean[] getCategorys() {
			return categorys;
		}

		public void setCategorys(DoctorCategoryBean[] categorys) {
			this.categorys = categorys;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getProfessionalTitle() {
			return professionalTitle;
		}

		public void setProfessionalTitle(String professionalTitle) {
			this.professionalTitle = professionalTitle;
		}

		public int getRoleType() {
			return roleType;
		}

		public void setRoleType(int roleType) {
			this.roleType = roleType;
		}

		/**
		 * points is a double here as in MedicalHomeOrgs, so fractional values are kept as given.
		 */
		public double getPoints() {
			return points;
		}

		public void setPoints(double points) {
			this.points = points;
		}

		public String getOrgName() {
			return orgName;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

		public String getGoodAtField() {
			return goodAtField;
		}

		public void setGoodAtField(String goodAtField) {
			this.goodAtField = goodAtField;
		}

		public String getHeadPicS() {
			return headPicS;
		}

		public void setHeadPicS(String headPicS) {
			this.headPicS = headPicS;
		}

	}

	/**
	 * Has the same id and name shape as the category classes in MedicalHomeBean, but it is a
	 * separate type and cannot be assigned to them.
	 */
	public class DoctorCategoryBean {

		private int id;

		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
