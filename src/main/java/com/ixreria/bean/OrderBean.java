/*
 * Holds one page of order results: a PageInfoDto with the paging details next to the array of
 * OrderItemBean entries for that page.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class OrderBean {

    private PageInfoDto pageinfo;
    private OrderItemBean[] pagedata;

    /**
     * Returns the stored array itself rather than a copy, and null until setPagedata has run.
     */
    public OrderItemBean[] getPagedata() {
        return pagedata;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public void setPagedata(OrderItemBean[] pagedata) {
        this.pagedata = pagedata;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }
}
