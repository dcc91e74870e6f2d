/*
 * Holds one list item: picture, title, current and original price, id, a count, an organization
 * name, and a begin and end time. Every getter and setter reads or writes its field directly, with
 * no checks, so nothing requires the begin time to come before the end time or the price to be
 * below the original price.
 */
package com.ixreria.bean;

public class FreeCatchItemBean {
    private String picS;
    private String title;
    /**
     * The prices are doubles, so sums carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004, not exactly 0.3.
     */
    private double price;
    private double priceOriginal;
    private int id;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * This field sits below its accessors. In Java that changes nothing, and like the other
     * numeric fields it starts at 0 until set.
     */
    private int num;
    private String orgName;
    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(double priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicS() {
        return picS;
    }

    public void setPicS(String picS) {
        this.picS = picS;
    }
}
