/*
 * Full order record: buyer and contact details, organisation, status codes, price, discount and
 * points figures, time strings and the OrderProductBean line items. It has the same fields and
 * types as OrderPurchaseBean.OrderInfo plus mobile, name and orgName, and it is the order type
 * carried by OrderMakePayBean and OrderMakeExchangeBean. There is no logic beyond getters and
 * setters: unset numbers read as 0 and unset references as null.
 */
package com.ixreria.bean;

public class OrderObject {
    private String buyer;
    /**
     * createAt and deadline are raw strings; nothing here parses them or checks that deadline
     * comes after createAt.
     */
    private String createAt;
    private String deadline;
    /**
     * 0 is both the default and a possible id, so an order whose discountId was never set looks
     * the same as one with discount id 0.
     */
    private int discountId;
    /**
     * discountTotal, pointsUsed and price are doubles, so 0.1 + 0.2 gives 0.30000000000000004;
     * round amounts before showing or comparing them.
     */
    private double discountTotal;
    private int id;
    private int keyId;
    private String mobile;
    private String name;
    private String ordersCode;
    /**
     * The array is stored and returned by reference, not copied, and it is null until set, so
     * check for null before iterating.
     */
    private OrderProductBean[] ordersItems;
    private int ordersStatus;
    private int orgId;
    private String orgName;
    private int payStatus;
    /**
     * payway is a String here, while OrderPayAliBean.PayResultBean holds payWay as an int, so
     * values that move between them need conversion.
     */
    private String payway;
    private double pointsUsed;
    private double price;
    /**
     * sourceId is an int here but a String in OrderItemBean.
     */
    private int sourceId;
    private int sourceType;
    private int userId;

    public String getBuyer() {
        return buyer;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getDiscountId() {
        return discountId;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public int getId() {
        return id;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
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

    public String getOrgName() {
        return orgName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayway() {
        return payway;
    }

    public double getPointsUsed() {
        return pointsUsed;
    }

    public double getPrice() {
        return price;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setPointsUsed(double pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
