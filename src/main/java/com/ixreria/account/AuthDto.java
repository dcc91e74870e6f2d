/*
 * Models the reply to the identity-verification request: the base fields inherited from AMBaseDto,
 * whose code and message ApplyAuthActivity reads, plus a data object that wraps a single userAuth
 * record. The record is a flat set of string fields, from real name and ID number to organisation,
 * qualifications and description. Each field has a plain getter and setter with no validation.
 * ApplyAuthActivity walks getData().getUserAuth() and treats a non-null record as the sign that
 * the application was accepted.
 */
package com.ixreria.account;

import com.ixreria.bean.AMBaseDto;

/**
 * AuthDto.java<BR>
 *
 */
public class AuthDto extends AMBaseDto {
    /**
     * Null until set; getData returns it as is, without a default.
     */
    private UserAuthDataDto data;

    public UserAuthDataDto getData() {
        return data;
    }

    /**
     * Replaces the data object wholesale; passing null clears it.
     */
    public void setData(UserAuthDataDto data) {
        this.data = data;
    }

    /**
     * An inner, not static, class: each instance is tied to an enclosing AuthDto, so code outside
     * must create it through an AuthDto instance.
     */
    public class UserAuthDataDto {
        private UserAuthDto userAuth;

        /**
         * May return null; ApplyAuthActivity.sendData checks for that before finishing.
         */
        public UserAuthDto getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(UserAuthDto userAuth) {
            this.userAuth = userAuth;
        }
    }

    /**
     * Also an inner class, so the same rule about an enclosing AuthDto applies. Every field is a
     * String, so values such as workPeriod arrive and are kept as text with no parsing.
     */
    public class UserAuthDto {
        /**
         * 真实姓名
         */
        private String realName;
        /**
         * 身份证号码
         */
        private String idNo;
        /**
         * 身份证照片
         */
        private String realPic;
        /**
         * 认证的媒体/机构
         */
        private String orgName;
        /**
         * 职务、所负责的事务
         */
        private String position;
        /**
         * 部门
         */
        private String orgOffice;
        /**
         * 工龄
         */
        private String workPeriod;
        /**
         * 专业资质
         */
        private String qualification;
        /**
         * 个人作品库
         */
        private String portfolios;
        /**
         * 职称
         */
        private String professionalTitle;
        /**
         * 擅长领域
         */
        private String goodAtField;
        /**
         * 学位
         */
        private String scholarship;
        /**
         * 协会
         */
        private String association;
        /**
         * 客户或社会媒体报道
         */
        private String mediaReports;
        /**
         * 认证描述
         */
        private String authDesc;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAuthDesc() {
            return authDesc;
        }

        public void setAuthDesc(String authDesc) {
            this.authDesc = authDesc;
        }

        /**
         * Holds the identity number as the server returns it; ApplyAuthActivity sends it under the
         * idNo key after trimming.
         */
        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getRealPic() {
            return realPic;
        }

        public void setRealPic(String realPic) {
            this.realPic = realPic;
        }

        public String getAssociation() {
            return association;
        }

        public void setAssociation(String association) {
            this.association = association;
        }

        public String getScholarship() {
            return scholarship;
        }

        public void setScholarship(String scholarship) {
            this.scholarship = scholarship;
        }

        public String getMediaReports() {
            return mediaReports;
        }

        public void setMediaReports(String mediaReports) {
            this.mediaReports = mediaReports;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        /**
         * Kept as text; no numeric range is checked here.
         */
        public String getWorkPeriod() {
            return workPeriod;
        }

        public void setWorkPeriod(String workPeriod) {
            this.workPeriod = workPeriod;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getPortfolios() {
            return portfolios;
        }

        public void setPortfolios(String portfolios) {
            this.portfolios = portfolios;
        }


        public String getProfessionalTitle() {
            return professionalTitle;
        }

        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        public String getOrgOffice() {
            return orgOffice;
        }

        public void setOrgOffice(String orgOffice) {
            this.orgOffice = orgOffice;
        }

        /**
         * Paired with idNo; the request side sends this value under the realName key.
         */
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getGoodAtField() {
            return goodAtField;
        }

        public void setGoodAtField(String goodAtField) {
            this.goodAtField = goodAtField;
        }
    }
}
