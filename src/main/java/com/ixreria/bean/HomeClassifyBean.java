/*
 * Holds one category entry: an id, a title and an image URL, each stored and returned as given
 * with no checks.
 */
package com.ixreria.bean;

public class HomeClassifyBean {
    private String ImagrUrl;
    private int id;

    public int getId() {
        return id;
    }

    public String getImagrUrl() {
        return ImagrUrl;
    }

    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setImagrUrl(String imagrUrl) {
        ImagrUrl = imagrUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
