/*
 * Holds one page of followers: page info and an array of FollowItemDto. The accessors getFollowers
 * and setFollowers read and write the field pageData, so the field and accessor names differ.
 */
package com.ixreria.account;

import com.ixreria.activity.account.FollowItemDto;
import com.ixreria.activity.account.PageInfoDto;

public class FollowersDto {
    private PageInfoDto pageinfo;
    private FollowItemDto[] pageData;

    public FollowItemDto[] getFollowers() {
        return pageData;
    }

    public void setFollowers(FollowItemDto[] followers) {
        this.pageData = followers;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }
}
