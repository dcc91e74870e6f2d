/*
 * Holds one user's entry in a follow list: follower and following counts, headPicS, IM username,
 * nickname, signature, role type and user id, each with a plain getter and setter that store
 * values unchanged.
 */
package com.ixreria.activity.account;

public class FollowItemDto {
  private int followersNum;
  private int followingsNum;
  private String headPicS;
  private String imUsername;
  /**
   * Follow state is kept as an int, not a boolean; this class gives no meaning to the values it
   * takes.
   */
  private int isFollowed;
  private String nickname;
  /**
   * roleType and userId are primitives, so an unset value reads as 0, while unset String fields
   * read as null.
   */
  private int roleType;
  private String signature;
  private int userId;

  public int getFollowersNum() {
    return followersNum;
  }

  public int getFollowingsNum() {
    return followingsNum;
  }

  public String getHeadPicS() {
    return headPicS;
  }

  public String getImUsername() {
    return imUsername;
  }

  public int getIsFollowed() {
    return isFollowed;
  }

  public String getNickname() {
    return nickname;
  }

  public int getRoleType() {
    return roleType;
  }

  public String getSignature() {
    return signature;
  }

  public int getUserId() {
    return userId;
  }

  public void setFollowersNum(int followersNum) {
    this.followersNum = followersNum;
  }

  public void setFollowingsNum(int followingsNum) {
    this.followingsNum = followingsNum;
  }

  public void setHeadPicS(String headPicS) {
    this.headPicS = headPicS;
  }

  public void setImUsername(String imUsername) {
    this.imUsername = imUsername;
  }

  public void setIsFollowed(int isFollowed) {
    this.isFollowed = isFollowed;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setRoleType(int roleType) {
    this.roleType = roleType;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
