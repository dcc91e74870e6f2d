/*
 * Holds one level of categories as the pagedata array, each item with an int id and a name. Both
 * the wrapper and the items have setters, so they can be built in code as well as read.
 */
package com.ixreria.bean;

/**
 * One level of medical-beauty categories: pagedata holds the categories (id and name).
 */
public class MCategoryBean {
    private MCategoryItemBean[] pagedata;

    public static class MCategoryItemBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Returns the array itself, not a copy; it is null until set or filled.
     */
    public MCategoryItemBean[] getPagedata() {
        return pagedata;
    }

    public void setPagedata(MCategoryItemBean[] pagedata) {
        this.pagedata = pagedata;
    }
}
