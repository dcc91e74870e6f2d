package com.ixreria.activity.ticket;

import java.io.Serializable;

/**
 *    代金券实体类
 */
public class ProductTicketBean implements Serializable{
    
    /**
     * Fixed at 1 so stored or passed serialized forms still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The int ids default to 0 when never set.
     */
    private int couponId;// 优惠券id
    private int type;
    private ProductDto product;
    private String orgName;
    private int couponMemberId;
    /**
	 * @return the couponId
	 */
	public int getCouponId() {
		return couponId;
	}
	/**
	 * @return the couponMemberId
	 */
	public int getCouponMemberId() {
		return couponMemberId;
	}
	/**
	 * @return the orgName
	 */
	public String getOrgName() {
		return orgName;
	}
	/**
	 * @return the product
	 */
	public ProductDto getProduct() {
		return product;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @param couponId the couponId to set
	 */
	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}
	/**
	 * @param couponMemberId the couponMemberId to set
	 */
	public void setCouponMemberId(int couponMemberId) {
		this.couponMemberId = couponMemberId;
	}
	/**
	 * @param orgName the orgName to set
	 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	/**
	 * @param product the product to set
	 */
	public void setProduct(ProductDto product) {
		this.product = product;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}



    
}
