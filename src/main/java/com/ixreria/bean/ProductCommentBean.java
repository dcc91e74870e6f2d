/*
 * ProductCommentBean holds one review of a product, with a private field and a plain getter and
 * setter for each value and no checks. ProductDetailBean and ProductDiscountBean carry an array of
 * these as their comments member. The three scores are doubles and the time is kept as text, so
 * any ordering or formatting is left to callers.
 */
package com.ixreria.bean;

public class ProductCommentBean {

    private String content;
    /**
     * Kept as a String, so comparing two values orders them as text, not as points in time.
     */
    private String createTime;
    /**
     * Three independent double scores. No combined or average score is computed here, and none of
     * them is range-checked.
     */
    private double effectiveScore;
    private double environmentScore;
    private String filePath;
    private int id;
    private int orderCommentId;
    private int orgId;
    /**
     * Stored as an unparsed String.
     */
    private String pageInfo;
    /**
     * An int, matching ProductBean's int id rather than Product's long id.
     */
    private int productId;
    private String productName;
    private int productType;
    private double serviceScore;
    /**
     * servicerId and servicerName are set separately, and nothing keeps the two consistent.
     */
    private int servicerId;
    private String servicerName;
    private String userHeadPicS;
    private int userId;
    private String userNickname;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getEffectiveScore() {
        return effectiveScore;
    }

    public double getEnvironmentScore() {
        return environmentScore;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public int getOrderCommentId() {
        return orderCommentId;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public double getServiceScore() {
        return serviceScore;
    }

    public int getServicerId() {
        return servicerId;
    }

    public String getServicerName() {
        return servicerName;
    }

    public String getUserHeadPicS() {
        return userHeadPicS;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    /**
     * Setters store the argument as given, including null.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEffectiveScore(double effectiveScore) {
        this.effectiveScore = effectiveScore;
    }

    public void setEnvironmentScore(double environmentScore) {
        this.environmentScore = environmentScore;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderCommentId(int orderCommentId) {
        this.orderCommentId = orderCommentId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setServiceScore(double serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setServicerId(int servicerId) {
        this.servicerId = servicerId;
    }

    public void setServicerName(String servicerName) {
        this.servicerName = servicerName;
    }

    public void setUserHeadPicS(String userHeadPicS) {
        this.userHeadPicS = userHeadPicS;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

}
