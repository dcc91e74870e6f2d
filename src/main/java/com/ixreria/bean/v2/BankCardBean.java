/*
 * Wraps a list of CardBean entries and is Serializable, as CardBean is; toString delegates to the
 * list's own toString.
 */
package com.ixreria.bean.v2;

import java.io.Serializable;
import java.util.List;

public class BankCardBean implements Serializable {
    
	private List<CardBean> items;

	public List<CardBean> getItems() {
		return items;
	}

	public void setItems(List<CardBean> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "BankCardBean [items=" + items + "]";
	}
}
