/*
 * Response for a product detail view: the product, its org, promises, doctors, comments and a
 * content URL. Each is stored by its setter and returned unchanged by its getter.
 */
package com.ixreria.product.bean;

/**
 * the response bean for product detail
 */
public class ProductDetailBean {
	// [{}]-"发表内容"
	private ProductCommentBean[] comments;

	// 内容地址
	private String contentUrl;

	private ProductBean product;

	private ProductPromiseBean[] promises;

	// 医生-[{}]结构
	private ProductDoctorBean[] doctors;

	/**
	 * Has the same members as ProductDiscountBean without discountDetails, and as
	 * FreeCatchProductDetailBean without freeBuyDetails, currentTime and related products.
	 */
	private ProductOrgBean org;

	/**
	 * Returns the stored array, not a copy.
	 */
	public ProductCommentBean[] getComments() {
		return comments;
	}

	public void setComments(ProductCommentBean[] comments) {
		this.comments = comments;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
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

	public ProductOrgBean getOrg() {
		return org;
	}

	public void setOrg(ProductOrgBean org) {
		this.org = org;
	}

}
