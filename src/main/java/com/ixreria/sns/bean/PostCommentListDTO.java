/*
 * Pairs one page of PostComment items with the PageInfoBean that describes that page. Each field
 * stays null until its setter is called.
 */
package com.ixreria.sns.bean;

import com.ixreria.bean.PageInfoBean;

import java.util.ArrayList;

public class PostCommentListDTO {
    private PageInfoBean pageinfo;//分页
    private ArrayList<PostComment> pagedata;//放置评论的数据结构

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
