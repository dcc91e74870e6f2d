/*
 * Carries the list of PostPraisedUserInfo entries in the field heads; the list is null until it is
 * set.
 */
package com.ixreria.sns.bean;

import java.util.ArrayList;

public class PostPraisedUserInfoDTO {
    private ArrayList<PostPraisedUserInfo> heads;

    public ArrayList<PostPraisedUserInfo> getHeads() {
        return heads;
    }

    public void setHeads(ArrayList<PostPraisedUserInfo> heads) {
        this.heads = heads;
    }
}
