/*
 * ProductOrderDto carries the order-related values of one product and implements
 * java.io.Serializable, so it can be written through Java object serialization. Every field is a
 * primitive or a String, which keeps that possible. It has plain getters and setters with no
 * checks.
 */
package com.ixreria.bean;

import java.io.Serializable;

public class ProductOrderDto implements Serializable {

    private int id;
    /**
     * needPay is an int, and getNeedPay and isNeedPay both return this same value, so either can
     * be used; there is no boolean view of it.
     */
    private int needPay;
    private String orgName;
    private String productName;
    /**
     * The price exists twice, as the productPrice text and the price double. Setting one never
     * updates the other, so "120" and 0.0 can coexist.
     */
    private String productPrice;
    private int productType;
    private int restNum;
    private int sourceId;
    private int sourceType;
    private int isFen;
    private double price;
    private int productId;

    /**
     * The accessors are getpType and setpType, with a lower-case p after get and set, so anything
     * that resolves properties by name sees them spelled that way.
     */
    private int pType;

    public int getId() {
        return id;
    }

    public int getIsFen() {
        return isFen;
    }

    public int getNeedPay() {
        return needPay;
    }

    public String getOrgName() {
        return orgName;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getProductType() {
        return productType;
    }

    public int getRestNum() {
        return restNum;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getpType() {
        return pType;
    }

    public int isNeedPay() {
        return needPay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFen(int isFen) {
        this.isFen = isFen;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRestNum(int restNum) {
        this.restNum = restNum;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

}
