/*
 * Holds a topic's title together with one page of its posts and the PageInfoBean for that page; it
 * is PostListDTO plus the topic field.
 */
package com.ixreria.sns.bean;

import com.ixreria.bean.PageInfoBean;

import java.util.ArrayList;

public class TopicPostListDTO {
    //专题Title
    private String topic;
    //分页
    private PageInfoBean pageinfo;
    //帖子列表
    private ArrayList<Post> postslist;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    /**
     * Returns null, not an empty list, until setPostslist has been called.
     */
    public ArrayList<Post> getPostslist() {
        return postslist;
    }

    public void setPostslist(ArrayList<Post> postslist) {
        this.postslist = postslist;
    }
}
