/*
 * Holds a paged product list: paging info plus a pagedata array of rows of the inner ProductBean
 * type. Each row carries an id, a name, an organization, a picture, distance and remark text, a
 * purchase count, prices and four int flags, all stored and returned as given. LProductListBean
 * reuses this row type for its own products array. Both toString methods build readable dumps for
 * logging: the outer one prints every row through its row-level toString.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

import java.util.Arrays;

public class LifeProductListBean {
    private PageInfoDto pageinfo;
    /**
     * Null until set. The outer toString still works then, because Arrays.toString prints "null"
     * for a null array and "[]" for an empty one.
     */
    private ProductBean[] pagedata;

    public ProductBean[] getPagedata() {
        return pagedata;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    /**
     * Keeps the caller's array itself, so later changes to its elements show through getPagedata.
     */
    public void setPagedata(ProductBean[] pagedata) {
        this.pagedata = pagedata;
    }

    /**
     * The given page info is stored as is; no copy is made.
     */
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }

    /**
     * A non-static inner class, so each row is tied to an enclosing list instance. Outside this
     * class a row is created as list.new ProductBean().
     */
    public class ProductBean {
        private double priceOriginal;
        private String picS;
        private String distance;
        private int id;
        private int canUsePoints;
        private double priceDeposit;
        private String name;
        private int buyNum;
        private String orgName;
        private int productType;
        private double priceMarket;
        /**
         * The only price held as a String; the other three are doubles.
         */
        private String priceOnline;
        private String remark;

        /**
         * Four flags held as ints, not booleans, with no range enforced. The row-level toString
         * leaves all four out.
         */
        private int isTuan;
        private int isQiang;
        private int isFen;
        private int isXin;

        public double getPriceOriginal() {
            return priceOriginal;
        }

        public String getPicS() {
            return picS;
        }

        public String getDistance() {
            return distance;
        }

        public int getId() {
            return id;
        }

        public int getCanUsePoints() {
            return canUsePoints;
        }

        public double getPriceDeposit() {
            return priceDeposit;
        }

        public String getName() {
            return name;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getProductType() {
            return productType;
        }

        public double getPriceMarket() {
            return priceMarket;
        }

        public String getPriceOnline() {
            return priceOnline;
        }

        public String getRemark() {
            return remark;
        }

        public void setPriceOriginal(double priceOriginal) {
            this.priceOriginal = priceOriginal;
        }

        public void setPicS(String picS) {
            this.picS = picS;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCanUsePoints(int canUsePoints) {
            this.canUsePoints = canUsePoints;
        }

        public void setPriceDeposit(double priceDeposit) {
            this.priceDeposit = priceDeposit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setPriceMarket(double priceMarket) {
            this.priceMarket = priceMarket;
        }

        public void setPriceOnline(String priceOnline) {
            this.priceOnline = priceOnline;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            // Prints every field except the four int flags. For example, a row with id 5 and
            // buyNum 3 shows "id=5" and "buyNum=3" among the rest.
            return "ProductBean [priceOriginal=" + priceOriginal + ", picS=" + picS + ", distance=" + distance
                    + ", id=" + id + ", canUsePoints=" + canUsePoints + ", priceDeposit=" + priceDeposit + ", name="
                    + name + ", buyNum=" + buyNum + ", orgName=" + orgName + ", productType=" + productType
                    + ", priceMarket=" + priceMarket + ", priceOnline=" + priceOnline + ", remark=" + remark + "]";
        }

        public int getIsTuan() {
            return isTuan;
        }

        public void setIsTuan(int isTuan) {
            this.isTuan = isTuan;
        }

        public int getIsQiang() {
            return isQiang;
        }

        public void setIsQiang(int isQiang) {
            this.isQiang = isQiang;
        }

        public int getIsFen() {
            return isFen;
        }

        public void setIsFen(int isFen) {
            this.isFen = isFen;
        }

        public int getIsXin() {
            return isXin;
        }

        public void setIsXin(int isXin) {
            this.isXin = isXin;
        }

    }

    @Override
    public String toString() {
        // Never throws on missing data: a null pageinfo prints as "null" through string
        // concatenation, and a null pagedata prints as "null" through Arrays.toString.
        return "LifeProductListBean [pageinfo=" + pageinfo + ", pagedata=" + Arrays.toString(pagedata) + "]";
    }
}
