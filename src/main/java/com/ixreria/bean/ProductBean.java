/*
 * ProductBean is a plain data holder for the full description of one product, with a private field
 * and a public getter and setter for each value and no logic between them. It has no serialization
 * annotations, so anything that maps it by field name uses the keys exactly as the fields are
 * spelled. ProductDetailBean and ProductDiscountBean each hold one as their product member.
 * Several values share names with Product but use different types (id, score, priceOnline), so
 * copying between the two classes needs explicit conversion.
 */
package com.ixreria.bean;

/**
 * Only the implicit default constructor exists, so a new instance starts with every number at 0
 * and every String and array at null until a setter runs. There is no equals or hashCode, so two
 * beans holding the same values still compare unequal.
 */
public class ProductBean {

    private String applicableCrowd;
    /**
     * beginTime and endTime are plain longs, and nothing here checks that beginTime is not after
     * endTime.
     */
    private long beginTime;
    private String bookedTime;
    private String brand;
    private String businessHours;
    private int buyNum;
    private int buyTimes;
    /**
     * Stored as an int, not a boolean, so using it as a condition needs a comparison against a
     * value; the same holds for the is-prefixed fields below.
     */
    private int canPayOnline;
    private int canUsePoints;
    private String content;
    private int currentNum;
    private double deposit;
    private String duration;
    private long endTime;
    /**
     * An int here, while Product keeps its id as a long, so a Product id above Integer.MAX_VALUE
     * (2147483647) cannot be copied in without losing bits.
     */
    private int id;
    private int isFen;
    private int isQiang;
    private int isTuan;
    private int isXin;
    private String name;
    private int num;
    private int orgId;
    private String pic;
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private double priceDeposit;
    /**
     * A double here, whereas Product holds priceOnline as a String, so a value of 99.5 here would
     * have to become the text "99.5" there.
     */
    private double priceOnline;
    private double priceOriginal;
    private int productType;
    private String rulesRemind;
    private int salesNumMouth;
    /**
     * An int score, while Product stores score as a double, so a value such as 4.5 cannot be held
     * here and a cast would truncate it to 4.
     */
    private int score;
    private String serviceTime1;
    /**
     * An array of price strings whose length this class does not tie to stepStage or to any other
     * field.
     */
    private String[] stepPrice;
    private int stepStage;
    private int topClassify;
    private int type;
    /**
     * Held as a String even though the neighbouring counts are ints.
     */
    private String useNum;
    private int viewNum;
    private int viewTimes;

    public String getApplicableCrowd() {
        return applicableCrowd;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBookedTime() {
        return bookedTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getBuyTimes() {
        return buyTimes;
    }

    public int getCanPayOnline() {
        return canPayOnline;
    }

    public int getCanUsePoints() {
        return canUsePoints;
    }

    public String getContent() {
        return content;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getIsFen() {
        return isFen;
    }

    public int getIsQiang() {
        return isQiang;
    }

    public int getIsTuan() {
        return isTuan;
    }

    public int getIsXin() {
        return isXin;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getPic() {
        return pic;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public double getPriceDeposit() {
        return priceDeposit;
    }

    public double getPriceOnline() {
        return priceOnline;
    }

    public double getPriceOriginal() {
        return priceOriginal;
    }

    public int getProductType() {
        return productType;
    }

    public String getRulesRemind() {
        return rulesRemind;
    }

    public int getSalesNumMouth() {
        return salesNumMouth;
    }

    public int getScore() {
        return score;
    }

    public String getServiceTime1() {
        return serviceTime1;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this bean. It is
     * null when nothing was set.
     */
    public String[] getStepPrice() {
        return stepPrice;
    }

    public int getStepStage() {
        return stepStage;
    }

    public int getTopClassify() {
        return topClassify;
    }

    public int getType() {
        return type;
    }

    public String getUseNum() {
        return useNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public void setApplicableCrowd(String applicableCrowd) {
        this.applicableCrowd = applicableCrowd;
    }

    /**
     * No range check is made, so any long is stored, including 0 or a negative value.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBookedTime(String bookedTime) {
        this.bookedTime = bookedTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setBuyTimes(int buyTimes) {
        this.buyTimes = buyTimes;
    }

    public void setCanPayOnline(int canPayOnline) {
        this.canPayOnline = canPayOnline;
    }

    public void setCanUsePoints(int canUsePoints) {
        this.canUsePoints = canUsePoints;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Accepts an int only; see the id field for how this width differs from Product.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsFen(int isFen) {
        this.isFen = isFen;
    }

    public void setIsQiang(int isQiang) {
        this.isQiang = isQiang;
    }

    public void setIsTuan(int isTuan) {
        this.isTuan = isTuan;
    }

    public void setIsXin(int isXin) {
        this.isXin = isXin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public void setPriceDeposit(double priceDeposit) {
        this.priceDeposit = priceDeposit;
    }

    public void setPriceOnline(double priceOnline) {
        this.priceOnline = priceOnline;
    }

    public void setPriceOriginal(double priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRulesRemind(String rulesRemind) {
        this.rulesRemind = rulesRemind;
    }

    public void setSalesNumMouth(int salesNumMouth) {
        this.salesNumMouth = salesNumMouth;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setServiceTime1(String serviceTime1) {
        this.serviceTime1 = serviceTime1;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through
     * getStepPrice.
     */
    public void setStepPrice(String[] stepPrice) {
        this.stepPrice = stepPrice;
    }

    public void setStepStage(int stepStage) {
        this.stepStage = stepStage;
    }

    public void setTopClassify(int topClassify) {
        this.topClassify = topClassify;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

}
