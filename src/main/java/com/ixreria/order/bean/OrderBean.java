/*
 * Holds one page of orders: the orders in pagedata and the paging details in pageinfo, each
 * exposed through a plain getter and setter.
 */
package com.ixreria.order.bean;

import com.ixreria.account.PageInfoDto;

public class OrderBean {
    /**
     * An array here; OrderListAdapter.addData expects a List, so callers must convert it.
     */
    private OrderItemBean[] pagedata;
    private PageInfoDto pageinfo;

    public OrderItemBean[] getPagedata() {
        return pagedata;
    }

    public void setPagedata(OrderItemBean[] pagedata) {
        this.pagedata = pagedata;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }

}
