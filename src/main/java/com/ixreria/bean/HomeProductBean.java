/*
 * Holds one product row: id, name, picture, organization name, product type, purchase count, a
 * points value, distance text and several prices. Each accessor reads or writes one field
 * unchanged, with no derived values or validation, so any formatting or arithmetic happens in the
 * code that reads the row.
 */
package com.ixreria.bean;

public class HomeProductBean {
    /**
     * Distance is kept as text, so it is shown as received and must be parsed before it can be
     * compared or sorted numerically.
     */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private double priceOriginal;
    private String picS;
    private int id;
    /**
     * An int, not a boolean. The class gives no meaning to particular values and enforces no
     * range.
     */
    private int canUsePoints;
    private double priceDeposit;
    private String name;
    private int buyNum;
    private String orgName;
    private int productType;
    private double priceMarket;
    /**
     * Unlike the original, deposit and market prices, which are doubles, the online price is a
     * String. Any arithmetic on it needs parsing first, and a non-numeric value would fail at that
     * step.
     */
    private String priceOnline;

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

    public String getPriceOnline() {
        return priceOnline;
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

    public void setPriceOnline(String priceOnline) {
        this.priceOnline = priceOnline;
    }

    public void setPriceOriginal(double priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
