/*
 * Serializable request data for placing an order: the product id, quantity and type, the sourceId
 * and sourceType, the payer's pay_name, pay_mobile and pay_mobile_code, a freeBuyId and a token.
 * All fields are strings or ints, so the whole object survives Java serialization.
 */
package com.ixreria.bean;

import java.io.Serializable;

public class OrderMakeDto implements Serializable {

    /**
     * The underscore names carry over into the accessors (getPay_mobile, setPay_mobile_code), so
     * any code that relies on bean naming sees these exact spellings.
     */
    private String pay_mobile;
    private String pay_mobile_code;
    private int productId;
    /**
     * productNum accepts any int, and zero or negative quantities are not rejected here.
     */
    private int productNum;
    private int productType;
    private int sourceId;
    private int sourceType;
    /**
     * freeBuyId reads as 0 when it was never set, which looks the same as an explicit 0.
     */
    private int freeBuyId;
    private String pay_name;
    private String token;

    public int getFreeBuyId() {
        return freeBuyId;
    }

    public String getPay_mobile() {
        return pay_mobile;
    }

    public String getPay_mobile_code() {
        return pay_mobile_code;
    }

    public String getPay_name() {
        return pay_name;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getProductType() {
        return productType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getToken() {
        return token;
    }

    public void setFreeBuyId(int freeBuyId) {
        this.freeBuyId = freeBuyId;
    }

    public void setPay_mobile(String pay_mobile) {
        this.pay_mobile = pay_mobile;
    }

    public void setPay_mobile_code(String pay_mobile_code) {
        this.pay_mobile_code = pay_mobile_code;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
