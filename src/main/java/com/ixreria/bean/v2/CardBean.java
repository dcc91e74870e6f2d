/*
 * Describes one bank card together with its own code and message strings; it is Serializable so it
 * can sit inside BankCardBean's list and be written out with it.
 */
package com.ixreria.bean.v2;

import java.io.Serializable;

/**
 * 
 * 银行卡
 * 
 */
public class CardBean implements Serializable {
    
	private String bank_name;// 银行名称
	private String card_number;// 银行卡号
	private String icon;// 图标链接
	private String message;// 返回消息
	/**
	 * code is a String rather than an int, and this class declares it itself instead of inheriting
	 * it from AMBaseDto.
	 */
	private String code;// 是否成功
	
    public String getBank_name() {
        return bank_name;
    }
    public String getCard_number() {
        return card_number;
    }
    public String getCode() {
        return code;
    }
    public String getIcon() {
        return icon;
    }
    public String getMessage() {
        return message;
    }
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    
    /**
     * Prints all five fields in declaration order, each exactly as stored.
     */
    @Override
    public String toString() {
        return "CardBean [bank_name=" + bank_name + ", card_number="
                + card_number + ", icon=" + icon + ", message=" + message
                + ", code=" + code + "]";
    }
	
}
