/*
 * Models a product detail response in five parts: an MPDProduct with the product's own fields, an
 * MPDProject array, promises, doctors and an org. The outer class only stores and returns these
 * references. The two nested classes are plain field holders with getters and setters, so nothing
 * is computed, checked or copied. Because the nested classes are non-static, each MPDProduct or
 * MPDProject created with new needs an enclosing MProductDetailBean instance.
 */
package com.ixreria.product.bean;

/**
 * 产品详细内容bean， 数据item
 */
public class MProductDetailBean {

    private MPDProduct product;

    /**
     * Stays null until it is set, and the getter returns the field as it is, so callers must check
     * for null before looping over it.
     */
    private MPDProject[] projects;

    private ProductPromiseBean[] promises;

    private ProductDoctorBean[] doctors;

    private ProductOrgBean org;

    public MPDProduct getProduct() {
        return product;
    }

    public void setProduct(MPDProduct product) {
        this.product = product;
    }

    public MPDProject[] getProjects() {
        return projects;
    }

    public void setProjects(MPDProject[] projects) {
        this.projects = projects;
    }

    public ProductPromiseBean[] getPromises() {
        return promises;
    }

    public void setPromises(ProductPromiseBean[] promises) {
        this.promises = promises;
    }

    public ProductDoctorBean[] getDoctors() {
        return doctors;
    }

    public void setDoctors(ProductDoctorBean[] doctors) {
        this.doctors = doctors;
    }

    public ProductOrgBean getOrg() {
        return org;
    }

    public void setOrg(ProductOrgBean org) {
        this.org = org;
    }

    /**
     * Unlike the listing row beans, it carries body text, four picture slots and visit counters,
     * but no picS or orgName. It refers to the organisation by orgId alone.
     */
    public class MPDProduct {

        private String name;

        // 产品ID
        private int id;

        /**
         * Only an id. The full org object, if present, sits in the outer org field, and nothing
         * here keeps the two consistent.
         */
        private int orgId;

        // 是否可在线支付
        private int canPayOnline;

        // 可使用积分
        private int canUsePoints;

        /**
         * viewTimes, buyTimes and buyNum are three counters stored independently; none is derived
         * from another.
         */
        private int viewTimes;

        private double priceDeposit;

        private int buyTimes;

        /**
         * The field and its accessors are spelled priceOrginal, which differs from priceOriginal
         * in the other product beans. Any code or mapping keyed on names must use this spelling as
         * written.
         */
        private double priceOrginal;

        private int buyNum;

        // 一级分类
        private int topClassify;

        private String content;

        /**
         * pic1 to pic4 are separate fields rather than an array. A missing picture is just a null
         * slot, and a fifth picture would need a new field.
         */
        private String pic1;

        private String pic2;

        private String pic3;

        private String pic4;

        public int getCanUsePoints() {
            return canUsePoints;
        }

        public void setCanUsePoints(int canUsePoints) {
            this.canUsePoints = canUsePoints;
        }

        public double getPriceOrginal() {
            return priceOrginal;
        }

        public void setPriceOrginal(double priceOrginal) {
            this.priceOrginal = priceOrginal;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getTopClassify() {
            return topClassify;
        }

        public void setTopClassify(int topClassify) {
            this.topClassify = topClassify;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        /**
         * An int flag rather than a boolean; this class attaches no meaning to any particular
         * value.
         */
        public int getCanPayOnline() {
            return canPayOnline;
        }

        public void setCanPayOnline(int canPayOnline) {
            this.canPayOnline = canPayOnline;
        }

        public int getBuyTimes() {
            return buyTimes;
        }

        public void setBuyTimes(int buyTimes) {
            this.buyTimes = buyTimes;
        }

        public double getPriceDeposit() {
            return priceDeposit;
        }

        public void setPriceDeposit(double priceDeposit) {
            this.priceDeposit = priceDeposit;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(int viewTimes) {
            this.viewTimes = viewTimes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic4() {
            return pic4;
        }

        public void setPic4(String pic4) {
            this.pic4 = pic4;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

    }

    /**
     * One entry of the outer projects array, holding an id, a name and dsc exactly as supplied.
     */
    public class MPDProject {

        // 项目ID
        private int id;

        private String name;

        private String dsc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDsc() {
            return dsc;
        }

        public void setDsc(String dsc) {
            this.dsc = dsc;
        }

    }

}
