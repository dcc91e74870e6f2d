/*
 * Holds one page of product rows with its paging info. The products array uses the row type
 * LifeProductListBean.ProductBean, not the inner LifeCategoryProductItemBean declared here. That
 * inner class's nine fields are all also present in ProductBean, which adds distance, market and
 * online prices, a remark and four flags. Every accessor stores or returns references unchanged,
 * and both fields stay null until set.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class LProductListBean {
    private PageInfoDto pageinfo;

    /**
     * A non-static inner class, so building one outside this class needs an enclosing instance, as
     * in list.new LifeCategoryProductItemBean(). Within the shown code no field refers to it.
     */
    public class LifeCategoryProductItemBean {
        private String picS;
        private String name;
        private double priceOriginal;
        private double priceDeposit;
        private int canUsePoints;
        private int buyNum;
        private String orgName;
        private int id;
        private int productType;

        public String getPicS() {
            return picS;
        }

        public void setPicS(String picS) {
            this.picS = picS;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPriceOriginal() {
            return priceOriginal;
        }

        public void setPriceOriginal(double priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

        public double getPriceDeposit() {
            return priceDeposit;
        }

        public void setPriceDeposit(double priceDeposit) {
            this.priceDeposit = priceDeposit;
        }

        public int getCanUsePoints() {
            return canUsePoints;
        }

        public void setCanUsePoints(int canUsePoints) {
            this.canUsePoints = canUsePoints;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

    }

    // Items as the list adapter (LifeProductListAdapter) shows them.
    private LifeProductListBean.ProductBean[] products;

    /**
     * @return the pageinfo
     */
    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    /**
     * @param pageinfo the pageinfo to set
     */
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }

    /**
     * @return the products
     */
    public LifeProductListBean.ProductBean[] getProducts() {
        return products;
    }

    /**
     * @param products the products to set
     */
    public void setProducts(LifeProductListBean.ProductBean[] products) {
        this.products = products;
    }

    /**
     * Behaves the same as the default constructor: pageinfo and products start null.
     */
    public LProductListBean() {
        super();
    }


}
