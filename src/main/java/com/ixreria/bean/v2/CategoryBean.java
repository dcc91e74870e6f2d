/*
 * Read-only home-page category: an id, a name, an image string, a raw int type that decides what a
 * tap does, and the url that some types need.
 */
package com.ixreria.bean.v2;

/**
 * 首页分类: type 4 全部分类, 0/1 该分类的产品列表, 6 打开 url
 */
public class CategoryBean {

    private int id;
    private String name;
    private String imgurl;
    private int type;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

}
