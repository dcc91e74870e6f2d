/*
 * Holds the data for a medical home screen as two arrays, organisations and doctors, each element
 * an inner class with its own category array. Every class here is a plain holder: setters store
 * the given value and getters return it unchanged, with no checks and no copying of arrays. The
 * four nested classes are non-static, so each must be created through an enclosing MedicalHomeBean
 * instance. The org and doctor types each have their own category class, even though both carry
 * the same id and name pair.
 */
package com.ixreria.product.bean;

public class MedicalHomeBean {

    /**
     * Null until setOrgs is called. The getter exposes this exact array, so element changes a
     * caller makes are visible here.
     */
    private MedicalHomeOrgs[] orgs;

    private MedicalHomeDoctors[] doctors;

    public MedicalHomeOrgs[] getOrgs() {
        return orgs;
    }

    public void setOrgs(MedicalHomeOrgs[] orgs) {
        this.orgs = orgs;
    }

    public MedicalHomeDoctors[] getDoctors() {
        return doctors;
    }

    public void setDoctors(MedicalHomeDoctors[] doctors) {
        this.doctors = doctors;
    }

    /**
     * A slimmer record than MedicalHomeOrgs. It keeps id, categories, picture, nickname, title and
     * roleType, but has no points, city, org name, field of expertise or signature.
     */
    public class MedicalHomeDoctors {

        // 医生ID
        private int id;

        // 医生所属的分类
        private MedicalHomeDoctorsCategory[] categorys;

        // 医生头像
        private String headPicS;

        // 医生称呼
        private String nickname;

        private String professionalTitle;

        // 该用户权限等级
        private int roleType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public MedicalHomeDoctorsCategory[] getCategorys() {
            return categorys;
        }

        public void setCategorys(MedicalHomeDoctorsCategory[] categorys) {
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

        /**
         * Returns the int exactly as it was set; no range is checked on the way in or out.
         */
        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getHeadPicS() {
            return headPicS;
        }

        public void setHeadPicS(String headPicS) {
            this.headPicS = headPicS;
        }

    }

    /**
     * Has the same shape as MedicalHomeOrgsCategory but is a distinct type, so an instance of one
     * cannot be assigned where the other is expected.
     */
    public class MedicalHomeDoctorsCategory {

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

    /**
     * Although it describes an organisation, it carries the person-style fields nickname,
     * professionalTitle, roleType and signature alongside orgName and cityName.
     */
    public class MedicalHomeOrgs {

        // 机构id
        private int id;

        // 机构ID下属的各个科室
        private MedicalHomeOrgsCategory categorys[];

        // 逗号分割的分类ID
        private String categoryIds;

        // 头像
        private String headPicS;

        private String nickname;

        // 城市
        private String cityName;

        private String professionalTitle;

        // 该用户权限等级
        private int roleType;

        // 获得的积分
        private double points;

        // 机构名称
        private String orgName;

        // 擅长领域
        private String goodAtField;

        private String signature;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The field puts its brackets after the name, which Java treats the same as
         * MedicalHomeOrgsCategory[] categorys, so it matches this accessor's type.
         */
        public MedicalHomeOrgsCategory[] getCategorys() {
            return categorys;
        }

        public void setCategorys(MedicalHomeOrgsCategory[] categorys) {
            this.categorys = categorys;
        }

        /**
         * categoryIds is stored separately from categorys, and setting one never updates the
         * other. For example, "3,7" can sit beside a one-element categorys array without any
         * error, so whoever fills the bean must keep the two in agreement.
         */
        public String getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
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
         * A double, so fractional point values are kept as given.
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHeadPicS() {
            return headPicS;
        }

        public void setHeadPicS(String headPicS) {
            this.headPicS = headPicS;
        }
    }

    /**
     * Used only as the element type of MedicalHomeOrgs.categorys; it holds an id and a name with
     * no further checks.
     */
    public class MedicalHomeOrgsCategory {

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
