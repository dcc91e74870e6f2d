/*
 * ProductDoctorsBean wraps an array of DoctorBean, and each DoctorBean carries an array of
 * DoctorCategoryBean, giving a two-level list of doctors and their categories. Both nested classes
 * are inner (non-static) classes. In Java, each of their instances is therefore tied to an
 * enclosing ProductDoctorsBean and must be created as outer.new DoctorBean().
 */
package com.ixreria.bean;

public class ProductDoctorsBean {

    /**
     * An id and name pair. Because it is non-static, it needs an enclosing ProductDoctorsBean,
     * even when it is created from inside a DoctorBean.
     */
    public class DoctorCategoryBean {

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

    public class DoctorBean {

        /**
         * The field name is spelled categorys, so any mapping by field name uses that exact
         * spelling.
         */
        private DoctorCategoryBean[] categorys;
        private String goodAtField;
        private String headPicS;
        private int id;
        private String nickname;
        private String orgName;
        /**
         * Stored as a double with no range check.
         */
        private double points;
        private String professionalTitle;
        private int roleType;

        public DoctorCategoryBean[] getCategorys() {
            return categorys;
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

        public void setCategorys(DoctorCategoryBean[] categorys) {
            this.categorys = categorys;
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

    }

    /**
     * Null until set. getDoctors returns this same array, so changes to its elements show up in
     * the bean.
     */
    private DoctorBean[] doctors;

    public DoctorBean[] getDoctors() {
        return doctors;
    }

    public void setDoctors(DoctorBean[] doctors) {
        this.doctors = doctors;
    }

}
