/*
 * Gathers everything one product detail screen needs in a single object: the product, its
 * organization, related products, doctors, comments, promises, content and share URLs, a current
 * time and free-buy details. Each setter keeps the exact array or object passed in, and each
 * getter returns that same reference, so changes made through either side are visible to both. The
 * array fields stay null until set, so consumers must handle null as well as an empty array.
 */
package com.ixreria.bean;

public class FreeCatchProductDetailBean {
    private ProductCommentBean[] comments;
    private String contentUrl;
    /**
     * A bare long kept apart from the product. The class fixes no unit and does not compare it
     * with anything.
     */
    private long currentTime;
    private ProductDoctorBean[] doctors;
    private ProductOrgBean org;
    private ProductBean product;
    private ProductRelatedBean[] products;
    private ProductPromiseBean[] promises;
    private String shareUrl;
    private FreeBuyDetails freeBuyDetails;

    /**
     * The getters, and then the setters, follow alphabetical field order rather than declaration
     * order.
     */
    public ProductCommentBean[] getComments() {
        return comments;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public ProductDoctorBean[] getDoctors() {
        return doctors;
    }

    public FreeBuyDetails getFreeBuyDetails() {
        return freeBuyDetails;
    }

    public ProductOrgBean getOrg() {
        return org;
    }

    public ProductBean getProduct() {
        return product;
    }

    public ProductRelatedBean[] getProducts() {
        return products;
    }

    public ProductPromiseBean[] getPromises() {
        return promises;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setComments(ProductCommentBean[] comments) {
        this.comments = comments;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDoctors(ProductDoctorBean[] doctors) {
        this.doctors = doctors;
    }

    public void setFreeBuyDetails(FreeBuyDetails freeBuyDetails) {
        this.freeBuyDetails = freeBuyDetails;
    }

    public void setOrg(ProductOrgBean org) {
        this.org = org;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setProducts(ProductRelatedBean[] products) {
        this.products = products;
    }

    public void setPromises(ProductPromiseBean[] promises) {
        this.promises = promises;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
