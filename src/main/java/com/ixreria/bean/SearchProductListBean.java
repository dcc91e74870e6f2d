/*
 * Holds one page of ProductItemBean entries and its PageInfoDto. The entries carry the same values
 * as ProductsBean's items, plus distance and priceOnline. Here the list field is called pagedata,
 * not products. Every method only stores or returns one field.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

/**
 * 商品列表
 */
public class SearchProductListBean {
    
    /**
     * The same array is kept and returned. An unset list is null, so check for it before looping.
     */
    private ProductItemBean[] pagedata;
    
    private PageInfoDto pageinfo;
    

    public ProductItemBean[] getPagedata() {
        return pagedata;
    }

    
    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    
    public void setPagedata(ProductItemBean[] pagedata) {
        this.pagedata = pagedata;
    }

    
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }



    /**
     * This is a non-static inner class, so an instance needs an enclosing SearchProductListBean
     * and is created as list.new ProductItemBean().
     */
    public class ProductItemBean {
        
        private int id;
        
        private String name;
        
        private String picS;
        
        private int canUsePoints;
        
        /**
         * Doubles carry binary rounding, so 0.1 + 0.2 gives 0.30000000000000004. Format them
         * before display.
         */
        private double priceDeposit;
        
        private double priceOriginal;
        
        private int productType;
        
        private int buyNum;
        
        private String orgName;
        
        /**
         * distance is held as a String. Parsing it with Double.parseDouble throws
         * NumberFormatException on text that is not a number, and throws NullPointerException on
         * null.
         */
        private String distance;
        
        /**
         * priceOnline is a String, while priceDeposit and priceOriginal are doubles. Code that
         * compares these prices must convert priceOnline first, because as strings "10" sorts
         * before "9".
         */
        private String priceOnline;
        
        public String getDistance() {
            return distance;
        }

        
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

        
        public void setDistance(String distance) {
            this.distance = distance;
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
