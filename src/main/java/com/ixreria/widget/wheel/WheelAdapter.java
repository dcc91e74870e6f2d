/*
 * The data WheelView reads in setAdapter: the item count and each item's text.
 */
package com.ixreria.widget.wheel;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	/** 最长一项的长度, -1 表示不限 */
	int getMaximumLength();
}
