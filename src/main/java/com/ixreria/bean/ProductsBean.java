/*
 * Holds one page of product entries and the PageInfoDto that goes with that page, and each entry
 * is an inner ProductsItemBean. Every method only stores or returns one field, so nothing is
 * checked or derived here. Unset strings and arrays stay null, and unset numbers stay 0 or 0.0.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

/**
 * 商品列表
 * @ClassName: ProductsBean
 */
public class ProductsBean {
    
    private PageInfoDto pageinfo;
    
    /**
     * setProducts keeps the caller's own array, and getProducts returns that same array. So
     * changing an element through either side changes what the bean holds.
     */
    private ProductsItemBean[] products; 

    
    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    
    public ProductsItemBean[] getProducts() {
        return products;
    }

    
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }

    
    public void setProducts(ProductsItemBean[] products) {
        this.products = products;
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing ProductsBean.
     * Code outside must create one with an instance, as in page.new ProductsItemBean().
     */
    public class ProductsItemBean {
        
        private int id;
        
        private String name;
        
        private String picS;
        
        private int canUsePoints;
        
        /**
         * The prices are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Round or
         * format them before showing or comparing them.
         */
        private double priceDeposit;
        
        private double priceOriginal;
        
        private int productType;
        
        private int buyNum;
        
        private String orgName;

        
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

        
        public void setPriceOriginal(double priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

        
        public void setProductType(int productType) {
            this.productType = productType;
        }
        
        
    }
    
}
