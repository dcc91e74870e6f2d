/*
 * Pairs one page of DoctorBean rows in pagedata with its PageInfoBean paging details in pageinfo.
 * Both are plain references that stay null until set.
 */
package com.ixreria.bean;

import java.util.List;

/**
 * 医生(服务)列表
 */
public class DoctorPo {
    private List<DoctorBean> pagedata;
    private PageInfoBean pageinfo;

    public List<DoctorBean> getPagedata() {
        return pagedata;
    }

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPagedata(List<DoctorBean> pagedata) {
        this.pagedata = pagedata;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }
}
