/*
 * ProductDiscountBean has the same shape as ProductDetailBean, except that a single DiscountBean
 * takes the place of the coupon list. The two classes share no common type, so code that reads the
 * shared members has to handle each class separately.
 */
package com.ixreria.bean;

public class ProductDiscountBean {

    private ProductCommentBean[] comments;
    private String contentUrl;
    /**
     * Holds one DiscountBean object rather than a list, and is null until set.
     */
    private DiscountBean discountDetails;
    private ProductDoctorBean[] doctors;
    private ProductOrgBean org;
    private ProductBean product;
    private ProductPromiseBean[] promises;
    /**
     * shareUrl and contentUrl are plain Strings, and no format check is made on either.
     */
    private String shareUrl;

    /**
     * The getters hand back the stored arrays, not copies, so changing an element alters this
     * bean.
     */
    public ProductCommentBean[] getComments() {
        return comments;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public DiscountBean getDiscountDetails() {
        return discountDetails;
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

    public void setDiscountDetails(DiscountBean discountDetails) {
        this.discountDetails = discountDetails;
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
