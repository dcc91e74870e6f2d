/*
 * Carries the parameters of one payment request as fourteen String fields, with getters, setters
 * and a toString that prints them all, and is Serializable. Because every value, amount and times
 * included, is text, nothing here parses, formats or checks them.
 */
package com.ixreria.bean.v2;

import java.io.Serializable;

public class PayBean implements Serializable {
	
	/**
	 * amount is a String, so its exact text is kept: "100.00" stays "100.00" rather than becoming
	 * the double 100.0.
	 */
	private String amount;		//金额
	private String card_number;	//银行卡卡号
	private String cert_no;		//证件号
	private String channel_id;	//支付渠道id
	private String description;	//描述
	private String mobile;		//手机号
	/**
	 * notify_url and return_url are independent strings; neither is checked to be a well-formed
	 * URL here.
	 */
	private String notify_url;	//异步通知回调url
	private String order_id;	//订单ID
	private String package_name;//包名
	private String real_name;	//真实姓名
	/**
	 * request_time and trade_time are raw strings with no format enforced by this class.
	 */
	private String request_time;//支付请求时间
	private String return_url;	//同步通知回调url
	private String trade_code;	//贸易码
	private String trade_time;	//交易时间
	
	public String getAmount() {
		return amount;
	}
	public String getCard_number() {
		return card_number;
	}
	public String getCert_no() {
		return cert_no;
	}
	public String getChannel_id() {
		return channel_id;
	}
	public String getDescription() {
		return description;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNotify_url() {
		return notify_url;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getPackage_name() {
		return package_name;
	}
	public String getReal_name() {
		return real_name;
	}
	public String getRequest_time() {
		return request_time;
	}
	public String getReturn_url() {
		return return_url;
	}
	public String getTrade_code() {
		return trade_code;
	}
	public String getTrade_time() {
		return trade_time;
	}
	/**
	 * Setters store what they are given, including null or empty strings; an unset field stays
	 * null and toString prints it as "null".
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCard_number(String card_number) {
		this.card_number = card_number;
	}
	public void setCert_no(String cert_no) {
		this.cert_no = cert_no;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setRequest_time(String request_time) {
		this.request_time = request_time;
	}
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}
	public void setTrade_code(String trade_code) {
		this.trade_code = trade_code;
	}
	public void setTrade_time(String trade_time) {
		this.trade_time = trade_time;
	}
	
	/**
	 * The output order differs from the declaration order, starting with request_time, trade_code
	 * and channel_id; each of the fourteen fields appears exactly once.
	 */
	@Override
    public String toString() {
        return "PayBean [request_time=" + request_time + ", trade_code="
                + trade_code + ", channel_id=" + channel_id + ", amount="
                + amount + ", description=" + description + ", notify_url="
                + notify_url + ", return_url=" + return_url + ", trade_time="
                + trade_time + ", mobile=" + mobile + ", card_number="
                + card_number + ", order_id=" + order_id + ", package_name="
                + package_name + ", real_name=" + real_name + ", cert_no="
                + cert_no + "]";
    }
	
}
