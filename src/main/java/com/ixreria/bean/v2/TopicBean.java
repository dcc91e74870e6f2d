/*
 * Read-only scrolling broadcast entry with an id, a title and the same type, target, ptype and url
 * routing fields as ActivityBean. It is a separate class, not a subclass of ActivityBean.
 */
package com.ixreria.bean.v2;

/**
 * 首页滚动广播的一条: 标题 title, 点击按 type/target/ptype/url 跳转
 */
public class TopicBean {

    private int id;
    private String title;
    private int type;
    private int target;
    private int ptype;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getTarget() {
        return target;
    }

    public int getPtype() {
        return ptype;
    }

    public String getUrl() {
        return url;
    }

}
