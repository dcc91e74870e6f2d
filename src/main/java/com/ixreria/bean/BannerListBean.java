/*
 * Wraps the list of banners under the key items; the list is null until set.
 */
package com.ixreria.bean;

import java.util.List;

public class BannerListBean {
    private List<BannerBean> items;

    public List<BannerBean> getItems() {
        return items;
    }

    public void setItems(List<BannerBean> items) {
        this.items = items;
    }
}
