/*
 * Holds one product detail response for the free-buy flow. It bundles the product, its
 * organisation, doctors, comments, promises, related products and a FreeBuyDetails block with a
 * content URL and a long time value. Setters store each value as given and getters return it
 * unchanged, with no checks, copies or derived values. Any reference never set stays null, and
 * currentTime stays 0.
 */
package com.ixreria.product.bean;

public class FreeCatchProductDetailBean {

    private String contentUrl;

    /**
     * Stored exactly as passed in. The class never reads a clock or converts units, so what the
     * number means depends entirely on whoever calls the setter.
     */
    private long currentTime;

    private FreeBuyDetails freeBuyDetails;

    private ProductDoctorBean[] doctors;

    private ProductCommentBean[] comments;

    private ProductBean product;

    private ProductOrgBean org;

    private ProductRelatedBean[] products;

    private ProductPromiseBean[] promises;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ProductPromiseBean[] getPromises() {
        return promises;
    }

    public void setPromises(ProductPromiseBean[] promises) {
        this.promises = promises;
    }

    public ProductDoctorBean[] getDoctors() {
        return doctors;
    }

    public void setDoctors(ProductDoctorBean[] doctors) {
        this.doctors = doctors;
    }

    public FreeBuyDetails getFreeBuyDetails() {
        return freeBuyDetails;
    }

    public void setFreeBuyDetails(FreeBuyDetails freeBuyDetails) {
        this.freeBuyDetails = freeBuyDetails;
    }

    public ProductOrgBean getOrg() {
        return org;
    }

    public void setOrg(ProductOrgBean org) {
        this.org = org;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into its elements changes what this
     * bean holds.
     */
    public ProductRelatedBean[] getProducts() {
        return products;
    }

    public void setProducts(ProductRelatedBean[] products) {
        this.products = products;
    }

    public ProductCommentBean[] getComments() {
        return comments;
    }

    public void setComments(ProductCommentBean[] comments) {
        this.comments = comments;
    }

}
