/*
 * Groups PostTag entries under one group name. The no-argument constructor leaves both fields null
 * for the setters to fill, while the two-argument one stores the given list by reference.
 */
package com.ixreria.sns.bean;

import java.util.ArrayList;

public class PostTagsDto {
    private String groupTag;//标签分类名称
    private ArrayList<PostTag> tags;//标签分类下的各个标签数据

    public PostTagsDto() {

    }

    public PostTagsDto(String groupTag, ArrayList<PostTag> tags) {
        this.groupTag = groupTag;
        this.tags = tags;
    }

    public ArrayList<PostTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<PostTag> tags) {
        this.tags = tags;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }
}
