package com.ixreria.account;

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
