/*
 * Callbacks WheelView sends around each row click: before and after the current item is set.
 */
package com.ixreria.widget.wheel;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
