/*
 * Holds one page of product search results: ProductItemBean entries in pagedata and paging details
 * in pageinfo. Each entry carries display fields plus price, purchase and type values.
 * SearchProductListAdapter reads the picture, name, organisation, distance, online price and
 * original price of each entry.
 */
package com.ixreria.search.bean;

import com.ixreria.account.PageInfoDto;

/**
 * 搜索产品列表Bean
 */
public class SearchProductListBean {
    /**
     * Null until setPagedata is called.
     */
    private ProductItemBean[] pagedata;
    private PageInfoDto pageinfo;

    public ProductItemBean[] getPagedata() {
        return pagedata;
    }

    public void setPagedata(ProductItemBean[] pagedata) {
        this.pagedata = pagedata;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }


    /**
     * A non-static inner class, so each product belongs to an enclosing SearchProductListBean and
     * is created as outer.new ProductItemBean().
     */
    public class ProductItemBean {

        private int id;
        /**
         * A ready-made string; the adapter shows it as it is, with no unit added.
         */
        private String distance;
        private String name;
        private int buyNum;
        private String orgName;
        private int productType;
        /**
         * Held as a string, while the original price is a double; the adapter formats this one
         * without any conversion.
         */
        private String priceOnline;
        /**
         * Shown truncated to a whole number, so 120.5 becomes 120.
         */
        private double priceOriginal;
        private int canUsePoints;
        private double priceDeposit;
        /**
         * Picture URL loaded into the row's NetworkImageView.
         */
        private String picS;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPriceOnline() {
            return priceOnline;
        }

        public void setPriceOnline(String priceOnline) {
            this.priceOnline = priceOnline;
        }

        public double getPriceOriginal() {
            return priceOriginal;
        }

        public void setPriceOriginal(double priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

        public String getPicS() {
            return picS;
        }

        public void setPicS(String picS) {
            this.picS = picS;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCanUsePoints() {
            return canUsePoints;
        }

        public void setCanUsePoints(int canUsePoints) {
            this.canUsePoints = canUsePoints;
        }

        public double getPriceDeposit() {
            return priceDeposit;
        }

        public void setPriceDeposit(double priceDeposit) {
            this.priceDeposit = priceDeposit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }
    }
}
