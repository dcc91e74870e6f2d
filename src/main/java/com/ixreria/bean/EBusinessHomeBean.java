/*
 * Models the e-commerce home payload as five sections: single master, discount, freeBuy and
 * shopShow objects plus an array of products. Each section is its own inner class made only of
 * fields with getters and setters, and nothing is computed or checked. The inner classes are
 * non-static, so each instance is tied to an enclosing EBusinessHomeBean. No field carries
 * @SerializedName, so any Gson mapping matches JSON keys to the field names exactly as written,
 * including odd ones such as lasteNum and picS.
 */
package com.ixreria.bean;

public class EBusinessHomeBean {

    /** 名家专区 */
    private EBusinessHomeMaster master;
    /** 限时折扣 */
    private EBusinessHomeDiscount discount;
    /** 免费体验 */
    private EBusinessHomeFreeBuy freeBuy;
    /** 商房秀 */
    private EBusinessHomeShopShow shopShow;
    /** 商品列表 */
    private EBusinessHomeProduct[] products;

    public EBusinessHomeDiscount getDiscount() {
        return discount;
    }

    public EBusinessHomeFreeBuy getFreeBuy() {
        return freeBuy;
    }

    public EBusinessHomeMaster getMaster() {
        return master;
    }

    public EBusinessHomeProduct[] getProducts() {
        return products;
    }

    public EBusinessHomeShopShow getShopShow() {
        return shopShow;
    }

    public void setDiscount(EBusinessHomeDiscount discount) {
        this.discount = discount;
    }

    public void setFreeBuy(EBusinessHomeFreeBuy freeBuy) {
        this.freeBuy = freeBuy;
    }

    public void setMaster(EBusinessHomeMaster master) {
        this.master = master;
    }

    public void setProducts(EBusinessHomeProduct[] products) {
        this.products = products;
    }

    public void setShopShow(EBusinessHomeShopShow shopShow) {
        this.shopShow = shopShow;
    }

    /** 名家专区 */
    public class EBusinessHomeMaster {
        /**
         * This class is non-static, so code outside the bean creates one with outer.new
         * EBusinessHomeMaster(). The same holds for every section class below.
         */
        private String masterUrl;
        private int expertNum;
        /**
         * expertNum and docNum are stored as received, and nothing here adds them up or compares
         * them.
         */
        private int docNum;

        public int getDocNum() {
            return docNum;
        }

        public int getExpertNum() {
            return expertNum;
        }

        public String getMasterUrl() {
            return masterUrl;
        }

        public void setDocNum(int docNum) {
            this.docNum = docNum;
        }

        public void setExpertNum(int expertNum) {
            this.expertNum = expertNum;
        }

        public void setMasterUrl(String masterUrl) {
            this.masterUrl = masterUrl;
        }
    }

    /** 限时折扣 */
    public class EBusinessHomeDiscount {
        private String discountUrl;
        /**
         * Both counts are independent ints, and no code here relates nowBuyingNum to lasteNum.
         */
        private int nowBuyingNum;
        private int lasteNum;

        public String getDiscountUrl() {
            return discountUrl;
        }

        public int getLasteNum() {
            return lasteNum;
        }

        public int getNowBuyingNum() {
            return nowBuyingNum;
        }

        public void setDiscountUrl(String discountUrl) {
            this.discountUrl = discountUrl;
        }

        public void setLasteNum(int lasteNum) {
            this.lasteNum = lasteNum;
        }

        public void setNowBuyingNum(int nowBuyingNum) {
            this.nowBuyingNum = nowBuyingNum;
        }
    }

    /** 免费体验 */
    public class EBusinessHomeFreeBuy {

        private String freeBuyUrl;
        /**
         * The times are longs rather than ints, so values above 2,147,483,647 fit without
         * overflow. The two are stored side by side and nothing here compares them.
         */
        private long startTime;
        private long currentTime;

        public long getCurrentTime() {
            return currentTime;
        }

        public String getFreeBuyUrl() {
            return freeBuyUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setFreeBuyUrl(String freeBuyUrl) {
            this.freeBuyUrl = freeBuyUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /** 商房秀 */
    public class EBusinessHomeShopShow {

        private String shopShowUrl;
        /**
         * shopNum is a plain int count kept alongside the section URL.
         */
        private int shopNum;

        public int getShopNum() {
            return shopNum;
        }

        public String getShopShowUrl() {
            return shopShowUrl;
        }

        public void setShopNum(int shopNum) {
            this.shopNum = shopNum;
        }

        public void setShopShowUrl(String shopShowUrl) {
            this.shopShowUrl = shopShowUrl;
        }
    }

    /** 商品列表 */
    public class EBusinessHomeProduct {

        /**
         * The prices mix types: priceDeposit, priceOriginal and priceMarket are doubles, while
         * priceOnline is a String. priceOnline must be parsed before any arithmetic with the other
         * three.
         */
        private double priceDeposit;
        private String picS;
        private String orgName;
        private int productType;
        private String priceOnline;
        private String name;
        /**
         * canUsePoints is an int flag rather than a boolean, so callers compare it against a
         * number.
         */
        private int canUsePoints;
        private double priceOriginal;
        private int buyNum;
        private double priceMarket;
        /**
         * The id is an int, so ids above 2,147,483,647 would not fit this field.
         */
        private int id;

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
}
