/*
 * Serializable record of an order's general details: contact name and mobile, organisation,
 * product, quantity, price, score figures, payment way, term and period strings, with plain
 * getters and setters and no logic. Every field is a String, int or double, so Java serialization
 * writes the whole object. Numbers that are never set read back as 0, and strings as null.
 */
package com.ixreria.bean;

import java.io.Serializable;

public class OrderGeneralDto implements Serializable {

    /**
     * beginTime and endTime are kept as raw strings; nothing here parses them or checks that
     * endTime comes after beginTime.
     */
    private String beginTime;
    private String endTime;
    /**
     * Any int is stored for isFen, purpose, sourceType and term; no range is enforced here.
     */
    private int isFen;
    /**
     * maxScore is a double, score is an int and usedScore is a String, so comparing them needs
     * conversion: for example, usedScore "20" must go through Integer.parseInt before it can be
     * set against a score of 100.
     */
    private double maxScore;
    private String mobile;
    private String name;
    private int num;
    /**
     * orderId is numeric and orderSN is a string; each is stored separately and nothing keeps the
     * two consistent.
     */
    private int orderId;
    private String orderSN;
    private int orgId;
    private String orgName;
    private String payWay;
    /**
     * price is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round amounts before
     * showing or comparing them.
     */
    private double price;
    private int productId;
    private String productName;
    private int purpose;
    private int score;
    private int sourceType;
    private String stageUrl;
    private int term;
    private String usedScore;
    private String cdKey;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCdKey() {
        return cdKey;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsFen() {
        return isFen;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPayWay() {
        return payWay;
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

    public int getPurpose() {
        return purpose;
    }

    public int getScore() {
        return score;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStageUrl() {
        return stageUrl;
    }

    public int getTerm() {
        return term;
    }

    public String getUsedScore() {
        return usedScore;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCdKey(String cdKey) {
        this.cdKey = cdKey;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsFen(int isFen) {
        this.isFen = isFen;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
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

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStageUrl(String stageUrl) {
        this.stageUrl = stageUrl;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setUsedScore(String usedScore) {
        this.usedScore = usedScore;
    }
}
