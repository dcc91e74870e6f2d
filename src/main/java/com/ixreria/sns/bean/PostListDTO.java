/*
 * Holds one page of posts in postslist together with the PageInfoBean for that page. It has the
 * same shape as TopicPostListDTO, minus the topic title.
 */
package com.ixreria.sns.bean;

import com.ixreria.bean.PageInfoBean;

import java.util.ArrayList;

/**
 * 帖子列表DTO
 */
public class PostListDTO {
    private PageInfoBean pageinfo;//分页信息
    private ArrayList<Post> postslist;//帖子集合

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public ArrayList<Post> getPostslist() {
        return postslist;
    }

    public void setPostslist(ArrayList<Post> postslist) {
        this.postslist = postslist;
    }
}
