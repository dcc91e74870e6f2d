/*
 * Holds the hot search keywords. The list starts empty, but setKeys stores whatever it is given,
 * null included.
 */
package com.ixreria.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索关键字
 */
public class SearchHotKeysBean {
	private List<String> keys = new ArrayList<String>();

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
	}
}
