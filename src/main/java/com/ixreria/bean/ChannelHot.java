/*
 * Channel with its id, name and list of posts, each with a getter and setter. The posts list is
 * stored and returned by reference.
 */
package com.ixreria.bean;

import java.util.ArrayList;

/**
 * 热门频道：频道和它的帖子 (PushHotDTO.channels 的一项)
 */
public class ChannelHot {
    private int id;
    private String name;
    private ArrayList<Post> posts;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Post> getPosts() {
        return posts;
    }

    public void setPosts(ArrayList<Post> posts) {
        this.posts = posts;
    }
}
