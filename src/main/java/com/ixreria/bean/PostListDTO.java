/*
 * Pairs a list of Post entries in postslist with the PageInfoBean in pageinfo; both start null and
 * the getter returns the stored list itself.
 */
package com.ixreria.bean;

import java.util.ArrayList;

public class PostListDTO {

    private PageInfoBean pageinfo;
    
    private ArrayList<Post> postslist;

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public ArrayList<Post> getPostslist() {
        return postslist;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setPostslist(ArrayList<Post> postslist) {
        this.postslist = postslist;
    }

}
