/*
 * Models an authentication-details response: AuthDto inherits whatever AMBaseDto carries and adds
 * a data payload, which wraps a single UserAuthDto holding the profile and credential fields as
 * plain strings. Reading goes outer to inner, getData().getUserAuth() and then the field getters,
 * and either step may return null when nothing was set. Both nested classes are non-static, so
 * each instance is tied to an enclosing AuthDto.
 */
package com.ixreria.activity.account;

import com.ixreria.bean.AMBaseDto;

public class AuthDto extends AMBaseDto {
  /**
   * Payload object; it stays null until setData is called, so callers must check it before calling
   * getUserAuth.
   */
  private UserAuthDataDto data;

  public UserAuthDataDto getData() {
    return data;
  }

  public void setData(UserAuthDataDto data) {
    this.data = data;
  }

  /**
   * Inner (non-static) class: Java code can create it only through an existing AuthDto, as
   * outer.new UserAuthDataDto(), and each instance keeps a hidden reference to that outer object.
   */
  public class UserAuthDataDto {
    private UserAuthDto userAuth;

    public UserAuthDto getUserAuth() {
      return userAuth;
    }

    public void setUserAuth(UserAuthDto userAuth) {
      this.userAuth = userAuth;
    }
  }

  /**
   * Every field is a String with a matching getter and setter that store and return the reference
   * unchanged, with no validation, trimming or defaults, so an unset field reads as null. Like
   * UserAuthDataDto, it is a non-static inner class bound to an AuthDto instance.
   */
  public class UserAuthDto {
    private String association;
    private String authDesc;
    private String goodAtField;
    private String idNo;
    private String mediaReports;
    private String orgName;
    private String orgOffice;
    private String portfolios;
    private String position;
    private String professionalTitle;
    private String qualification;
    private String realName;

    private String realPic;
    private String scholarship;
    private String workPeriod;

    public String getAssociation() {
      return association;
    }

    public String getAuthDesc() {
      return this.authDesc;
    }

    public String getGoodAtField() {
      return this.goodAtField;
    }

    public String getIdNo() {
      return this.idNo;
    }

    public String getMediaReports() {
      return this.mediaReports;
    }

    public String getOrgName() {
      return this.orgName;
    }

    public String getOrgOffice() {
      return this.orgOffice;
    }

    public String getPortfolios() {
      return this.portfolios;
    }

    public String getPosition() {
      return this.position;
    }

    public String getProfessionalTitle() {
      return this.professionalTitle;
    }

    public String getQualification() {
      return this.qualification;
    }

    public String getRealName() {
      return this.realName;
    }

    public String getRealPic() {
      return this.realPic;
    }

    public String getScholarship() {
      return this.scholarship;
    }

    public String getWorkPeriod() {
      return this.workPeriod;
    }

    public void setAssociation(String association) {
      this.association = association;
    }

    public void setAuthDesc(String authDesc) {
      this.authDesc = authDesc;
    }

    public void setGoodAtField(String goodAtField) {
      this.goodAtField = goodAtField;
    }

    public void setIdNo(String idNo) {
      this.idNo = idNo;
    }

    public void setMediaReports(String mediaReports) {
      this.mediaReports = mediaReports;
    }

    public void setOrgName(String orgName) {
      this.orgName = orgName;
    }

    public void setOrgOffice(String orgOffice) {
      this.orgOffice = orgOffice;
    }

    public void setPortfolios(String portfolios) {
      this.portfolios = portfolios;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public void setProfessionalTitle(String professionalTitle) {
      this.professionalTitle = professionalTitle;
    }

    public void setQualification(String qualification) {
      this.qualification = qualification;
    }

    public void setRealName(String realName) {
      this.realName = realName;
    }

    public void setRealPic(String realPic) {
      this.realPic = realPic;
    }

    public void setScholarship(String scholarship) {
      this.scholarship = scholarship;
    }

    public void setWorkPeriod(String workPeriod) {
      this.workPeriod = workPeriod;
    }
  }
}
