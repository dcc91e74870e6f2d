/*
 * Holds one page of the blacklist response: page info plus the array of entries that the activity
 * appends to its adapter.
 */
package com.ixreria.account;

import com.ixreria.bean.PageInfoBean;

public class BlackListDto {
    private PageInfoBean pageinfo;
    private BlackListItemDto[] pagedata;

    public BlackListItemDto[] getPagedata() {
        return pagedata;
    }

    public void setPagedata(BlackListItemDto[] pagedata) {
        this.pagedata = pagedata;
    }

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }
}
