/*
 * Detail response for a discounted product: the same product, promises, doctors, org, content URL
 * and comments as ProductDetailBean, plus a DiscountBean. Fields are plain storage with getters
 * and setters and no validation, so discountDetails is null until its setter runs.
 */
package com.ixreria.product.bean;

/**
 * the bean api discount
 */
public class ProductDiscountBean {

	private ProductBean product;

	private ProductPromiseBean[] promises;

	private ProductDoctorBean[] doctors;

	private ProductOrgBean org;

	private String contentUrl;

	private ProductCommentBean[] comments;

	/**
	 * Set independently of product; nothing in this class ties the discount data to the product
	 * stored beside it.
	 */
	private DiscountBean discountDetails;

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

	public ProductOrgBean getOrg() {
		return org;
	}

	public void setOrg(ProductOrgBean org) {
		this.org = org;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public ProductCommentBean[] getComments() {
		return comments;
	}

	public void setComments(ProductCommentBean[] comments) {
		this.comments = comments;
	}

	public DiscountBean getDiscountDetails() {
		return discountDetails;
	}

	public void setDiscountDetails(DiscountBean discountDetails) {
		this.discountDetails = discountDetails;
	}
}
