/*
 * Pairs one page of product rows with the paging info that describes it. Both are kept by
 * reference exactly as set.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class HomeProductListBean {
    private PageInfoDto pageinfo;
    /**
     * Null until set, so a response without products leaves getProducts returning null rather than
     * an empty array.
     */
    private HomeProductBean[] products;

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public HomeProductBean[] getProducts() {
        return products;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setProducts(HomeProductBean[] products) {
        this.products = products;
    }

}
