/*
 * Data holder for one order, with plain getters and setters and no logic. It carries ids, source,
 * creation time, price, points used, pay and order status, discount details, the order code and
 * the ordered products. OrderListAdapter reads the creation time, pay status, order code and first
 * item from it.
 */
package com.ixreria.order.bean;

public class OrderItemBean {

    private int orgId;
    private int id;
    private int sourceType;
    /**
     * Kept as text and shown unchanged by OrderListAdapter, which does no date parsing.
     */
    private String createAt;
    private double price;
    private int pointsUsed;
    /**
     * OrderListAdapter shows 1 as not paid and 2 as paid, and sets no status text for any other
     * value.
     */
    private int payStatus;
    private int ordersStatus;
    private int userId;
    /**
     * The discount total and the discount and source ids are strings, unlike the int ids above.
     */
    private String discountTotal;
    private String ordersCode;
    /**
     * OrderListAdapter reads only index 0, so it needs at least one element.
     */
    private OrderProductBean[] ordersItems;
    private String discountId;
    private String sourceId;
    private int keyId;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPointsUsed() {
        return pointsUsed;
    }

    public void setPointsUsed(int pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrdersStatus() {
        return ordersStatus;
    }

    public void setOrdersStatus(int ordersStatus) {
        this.ordersStatus = ordersStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public String getOrdersCode() {
        return ordersCode;
    }

    public void setOrdersCode(String ordersCode) {
        this.ordersCode = ordersCode;
    }

    public OrderProductBean[] getOrdersItems() {
        return ordersItems;
    }

    public void setOrdersItems(OrderProductBean[] ordersItems) {
        this.ordersItems = ordersItems;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
