/*
 * ProductDetailBean groups everything shown about a single product: the ProductBean itself, its
 * org, and arrays of comments, doctors and promises, plus coupons and two URL strings. Gson's
 * @SerializedName is applied only to coupons, and its key equals the field name, so every member
 * is matched by its own spelling.
 */
package com.ixreria.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetailBean {

    private static final String FIELD_COUPONS = "coupons";

    /**
     * Starts as null until set, so callers must tell a missing array apart from an empty one.
     */
    private ProductCommentBean[] comments;
    private String contentUrl;
    @SerializedName(FIELD_COUPONS)
    private ArrayList<TicketBean> coupons;
    private ProductDoctorBean[] doctors;
    private ProductOrgBean org;
    private ProductBean product;
    private ProductPromiseBean[] promises;
    private String shareUrl;

    public ProductCommentBean[] getComments() {
        return comments;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public ArrayList<TicketBean> getCoupons() {
        return coupons;
    }

    public ProductDoctorBean[] getDoctors() {
        return doctors;
    }

    public ProductOrgBean getOrg() {
        return org;
    }

    public ProductBean getProduct() {
        return product;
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

    public void setCoupons(ArrayList<TicketBean> coupons) {
        this.coupons = coupons;
    }

    public void setDoctors(ProductDoctorBean[] doctors) {
        this.doctors = doctors;
    }

    public void setOrg(ProductOrgBean org) {
        this.org = org;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setPromises(ProductPromiseBean[] promises) {
        this.promises = promises;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
