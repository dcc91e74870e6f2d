/*
 * Adds payload fields to the base response: one data object, a list items, and a loan object, all
 * of type T.
 */
package com.ixreria.bean;

import java.util.List;

/**
 * 带数据的返回: data 为单个对象, items / loan 为金融接口的列表与借款详情.
 */
public class AMBasePlusDto<T> extends AMBaseDto {

	private T data;
	private List<T> items;
	private T loan;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public List<T> getItems() {
		return items;
	}

	public T getLoan() {
		return loan;
	}
}
