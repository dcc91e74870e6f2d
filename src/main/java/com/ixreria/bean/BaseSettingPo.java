/*
 * Pairs a user bean with its user info bean; either can be null if unset.
 */
package com.ixreria.bean;

public class BaseSettingPo {
    private UserBean user;
    private UserInfoBean userInfo;


    public UserBean getUser() {
        return user;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
