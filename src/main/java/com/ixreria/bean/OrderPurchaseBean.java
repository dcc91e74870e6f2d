/*
 * Purchase-step data: the points figures maxPoints and myPoints, both doubles, and an OrderInfo
 * that holds the order itself. OrderInfo has the same fields and types as OrderObject except
 * mobile, name and orgName, but the two types are unrelated, so neither can be assigned to the
 * other. Nothing is validated or derived here; unset numbers read as 0 and unset references as
 * null.
 */
package com.ixreria.bean;

public class OrderPurchaseBean {
    /**
     * Unlike OrderDto and OrderMakePayBean, this class holds myPoints as a double, so a balance of
     * 120.5 keeps its fraction; moving it into one of their int fields needs a cast, which drops
     * it to 120.
     */
    private double maxPoints;

    private double myPoints;

    /**
     * Null until setOrderObj runs, so a call such as getOrderObj().getPrice() needs a null check
     * first.
     */
    private OrderInfo orderObj;

    public double getMaxPoints() {
        return maxPoints;
    }

    public double getMyPoints() {
        return myPoints;
    }

    public OrderInfo getOrderObj() {
        return orderObj;
    }

    public void setMaxPoints(double maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setMyPoints(double myPoints) {
        this.myPoints = myPoints;
    }

    public void setOrderObj(OrderInfo orderObj) {
        this.orderObj = orderObj;
    }

    /**
     * OrderInfo is a non-static inner class, so every instance is tied to an enclosing
     * OrderPurchaseBean and must be created as purchase.new OrderInfo().
     */
    public class OrderInfo {
        private String buyer;

        private String createAt;
        private String deadline;
        /**
         * 0 is both the default and a possible id, so a discountId that was never set cannot be
         * told apart from id 0.
         */
        private int discountId;
        /**
         * discountTotal, pointsUsed and price are doubles, and 0.1 + 0.2 gives
         * 0.30000000000000004, so round amounts before showing them or testing them for equality.
         */
        private double discountTotal;

        private int id;

        private int keyId;
        private String ordersCode;
        /**
         * The array is stored and returned by reference, not copied, and it is null until set.
         */
        private OrderProductBean[] ordersItems;
        private int ordersStatus;
        private int orgId;
        /**
         * ordersStatus and payStatus are stored exactly as given; no range is enforced.
         */
        private int payStatus;
        private String payway;
        private double pointsUsed;
        private double price;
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
}
