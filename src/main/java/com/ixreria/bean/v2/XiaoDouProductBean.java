/*
 * Data holder for an order or payment record whose fields, amounts included, are all kept as
 * strings; it extends AMBaseDto and adds only plain accessors with no conversion or checks.
 */
package com.ixreria.bean.v2;

import com.ixreria.bean.AMBaseDto;

public class XiaoDouProductBean extends AMBaseDto {
	private String id;
	private String name;
	/**
	 * Field names use snake_case and the accessor names keep it, as in getOrder_amount and
	 * setOrder_amount.
	 */
	private String order_amount;
	private String order_id;
	private String package_name;
	/**
	 * Amounts are strings, so any arithmetic needs the caller to parse them first; an unset amount
	 * is null, not zero.
	 */
	private String payment_amount;
	private String privileges;
	private String serial_number;
	private String tn;
	private String url_scheme;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPackage_name() {
		return package_name;
	}

	public String getPayment_amount() {
		return payment_amount;
	}

	public String getPrivileges() {
		return privileges;
	}

	public String getSerial_number() {
		return serial_number;
	}

	public String getTn() {
		return tn;
	}

	public String getUrl_scheme() {
		return url_scheme;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setPayment_amount(String payment_amount) {
		this.payment_amount = payment_amount;
	}

	public void setPrivileges(String privileges) {
		this.privileges = privileges;
	}

	public void setSerial_number(String serial_number) {
		this.serial_number = serial_number;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public void setUrl_scheme(String url_scheme) {
		this.url_scheme = url_scheme;
	}

	/**
	 * Prints under the label ProductBean and leaves out package_name.
	 */
	@Override
	public String toString() {
		return "ProductBean [tn=" + tn + ", id=" + id + ", name=" + name
				+ ", order_id=" + order_id + ", serial_number="
				+ serial_number + ", order_amount=" + order_amount
				+ ", payment_amount=" + payment_amount + ", privileges="
				+ privileges + ", url_scheme=" + url_scheme + "]";
	}

}
