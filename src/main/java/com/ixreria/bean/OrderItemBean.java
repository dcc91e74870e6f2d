/*
 * One order as it appears in a paged order list (OrderBean.pagedata): identifiers, status codes,
 * price, points and the OrderProductBean line items, with plain accessors only.
 */
package com.ixreria.bean;

public class OrderItemBean {

    private String createAt;
    /**
     * discountId and discountTotal are strings here, while OrderObject stores them as int and
     * double, so copying values between the two needs parsing, for example "5.50" through
     * Double.parseDouble.
     */
    private String discountId;
    private String discountTotal;
    private int id;
    private int keyId;
    private String ordersCode;
    /**
     * Holds the caller's array reference, and getOrdersItems returns that same array, so changing
     * an element from either side changes it for both; the field stays null when no items were
     * set.
     */
    private OrderProductBean[] ordersItems;
    /**
     * ordersStatus and payStatus are raw int codes with no validation; an unset value reads as 0.
     */
    private int ordersStatus;
    private int orgId;
    private int payStatus;
    /**
     * pointsUsed is an int here but a double in OrderObject, so 12.5 points there becomes 12 when
     * cast to int.
     */
    private int pointsUsed;
    private double price;
    /**
     * sourceId is a String here, while OrderMakeDto and OrderObject hold it as an int.
     */
    private String sourceId;
    private int sourceType;
    private int userId;


    public String getCreateAt() {
        return createAt;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public int getId() {
        return id;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getOrdersCode() {
        return ordersCode;
    }

    public OrderProductBean[] getOrdersItems() {
        return ordersItems;
    }

    public int getOrdersStatus() {
        return ordersStatus;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPointsUsed() {
        return pointsUsed;
    }

    public double getPrice() {
        return price;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setOrdersCode(String ordersCode) {
        this.ordersCode = ordersCode;
    }

    public void setOrdersItems(OrderProductBean[] ordersItems) {
        this.ordersItems = ordersItems;
    }

    public void setOrdersStatus(int ordersStatus) {
        this.ordersStatus = ordersStatus;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPointsUsed(int pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
