/*
 * Holds a user id and head picture string, plus a separate id field.
 */
package com.ixreria.bean;

public class PostPraisedUserInfo {

    private int id;
    private String userHeadPicS;
    private int userId;

    /**
     * Sets only the picture and user id; id stays 0 until setId is called.
     */
    public PostPraisedUserInfo(String userHeadPicS, int userId) {
        this.userHeadPicS = userHeadPicS;
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public String getUserHeadPicS() {
        return userHeadPicS;
    }

    public int getUserId() {
        return userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserHeadPicS(String userHeadPicS) {
        this.userHeadPicS = userHeadPicS;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
