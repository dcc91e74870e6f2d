/*
 * ProductRelatedBean is a slimmer product record than Product, with a field, getter and setter for
 * each value and no logic. Its field names match Product's JSON keys (picS, buyNum, canUsePoints
 * and the prices). It has no priceOnline or score, and it keeps id as an int rather than a long.
 * It is not Parcelable, so unlike Product it cannot be written into a Parcel.
 */
package com.ixreria.bean;

public class ProductRelatedBean {

    /**
     * 购买人数
     */
    private int buyNum;
    /*
     * 可用积分数
     */
    private int canUsePoints;
    /**
     * id
     */
    private int id;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 医疗机构
     */
    private String orgName;
    /**
     * 商品图片
     */
    private String picS;
    /**
     * 定金价格
     */
    private double priceDeposit;
    /**
     * 市场价格
     */
    private double priceMarket;
    /**
     * 原价
     */
    private double priceOriginal;
    /**
     * 商品类型
     */
    private int productType;

    /**
     * Getters return the stored values unchanged, so a bean that was never set returns 0 for
     * numbers and null for strings.
     */
    public int getBuyNum() {
        return buyNum;
    }

    public int getCanUsePoints() {
        return canUsePoints;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPicS() {
        return picS;
    }

    public double getPriceDeposit() {
        return priceDeposit;
    }

    public double getPriceMarket() {
        return priceMarket;
    }

    public double getPriceOriginal() {
        return priceOriginal;
    }

    public int getProductType() {
        return productType;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCanUsePoints(int canUsePoints) {
        this.canUsePoints = canUsePoints;
    }

    /**
     * Takes an int, so an id from Product's long that exceeds Integer.MAX_VALUE cannot be stored
     * here.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPicS(String picS) {
        this.picS = picS;
    }

    public void setPriceDeposit(double priceDeposit) {
        this.priceDeposit = priceDeposit;
    }

    public void setPriceMarket(double priceMarket) {
        this.priceMarket = priceMarket;
    }

    public void setPriceOriginal(double priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

}
