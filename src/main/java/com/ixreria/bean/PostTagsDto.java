/*
 * Groups a list of PostTag items under one groupTag string.
 */
package com.ixreria.bean;

import java.util.ArrayList;

public class PostTagsDto {

    private String groupTag;

    private ArrayList<PostTag> tags;

    /**
     * Leaves groupTag and tags null for later setters.
     */
    public PostTagsDto() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show here.
     */
    public PostTagsDto(String groupTag, ArrayList<PostTag> tags) {
        this.groupTag = groupTag;
        this.tags = tags;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public ArrayList<PostTag> getTags() {
        return tags;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    public void setTags(ArrayList<PostTag> tags) {
        this.tags = tags;
    }

}
