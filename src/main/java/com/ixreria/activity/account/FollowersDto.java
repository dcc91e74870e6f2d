/*
 * Holds one page of follow entries plus its PageInfoDto; the followers accessors read and write
 * the pageData array itself, without copying.
 */
package com.ixreria.activity.account;

public class FollowersDto {
  private FollowItemDto[] pageData;
  private PageInfoDto pageinfo;

  public FollowItemDto[] getFollowers() {
    return pageData;
  }

  public PageInfoDto getPageinfo() {
    return pageinfo;
  }

  public void setFollowers(final FollowItemDto[] followers) {
    pageData = followers;
  }

  public void setPageinfo(final PageInfoDto pageinfo) {
    this.pageinfo = pageinfo;
  }
}
