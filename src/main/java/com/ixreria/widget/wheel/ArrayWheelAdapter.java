/*
 * Wheel data backed by an array. Items are shown through String.valueOf, an index out of range
 * gives null, and the maximum length is always -1, meaning no limit.
 */
package com.ixreria.widget.wheel;

/**
 * 数组数据的滚轮
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
	}

	@Override
	public int getMaximumLength() {
		return -1;
	}
}
