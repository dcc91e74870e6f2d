/*
 * Wraps a list of PostPraisedUserInfo entries in heads, null until set.
 */
package com.ixreria.bean;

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
