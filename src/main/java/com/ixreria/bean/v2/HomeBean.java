/*
 * Immutable grid item: the constructor fixes an icon resource id and a title, and there are no
 * setters.
 */
package com.ixreria.bean.v2;

/**
 * "我的"页面宫格的一项: 图标和标题
 */
public class HomeBean {

    private int resId;
    private String title;

    public HomeBean(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
