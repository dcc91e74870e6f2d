/*
 * Pairs one page of PostComment items in pagedata with its PageInfoBean in pageinfo; both start
 * null and the getters return the stored references.
 */
package com.ixreria.bean;

import java.util.ArrayList;

public class PostCommentListDTO {

    private PageInfoBean pageinfo;
    private ArrayList<PostComment> pagedata;

    public ArrayList<PostComment> getPagedata() {
        return pagedata;
    }

    public void setPagedata(ArrayList<PostComment> pagedata) {
        this.pagedata = pagedata;
    }

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }
}
