/*
 * One carousel picture, holding only its URL, read-only.
 */
package com.ixreria.bean;

import java.io.Serializable;

/**
 * 轮播图的一张图片
 */
public class PoolPicsViewBean implements Serializable {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}
}
