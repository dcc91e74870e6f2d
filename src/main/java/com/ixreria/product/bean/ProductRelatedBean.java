/*
 * Holds one related product as flat fields: id, name, points, deposit, sales count, org name, type
 * code, original and market prices, and a picture reference. Every accessor stores or returns its
 * field unchanged, and no price is derived from another.
 */
package com.ixreria.product.bean;

/**
 * Serves as the element type of FreeCatchProductDetailBean.products. It has the listing row fields
 * plus priceMarket.
 */
public class ProductRelatedBean {

    // 产品ID
    private int id;

    // 产品名称
    private String name;

    // 可使用积分
    private int canUsePoints;

    private double priceDeposit;
    // 销售量
    private int buyNum;

    private String orgName;

    /**
     * An int code that this class neither checks nor interprets.
     */
    private int productType;

    private double priceOriginal;

    private String picS;
    
	/**
	 * Unlike the ProductBean nested in LifeProductListBean, this class has no text priceOnline
	 * field; the market price is kept only as this double.
	 */
	private double priceMarket;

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

	public double getPriceMarket() {
		return priceMarket;
	}

	public void setPriceMarket(double priceMarket) {
		this.priceMarket = priceMarket;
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
