/*
 * Called by WheelView.setCurrentItem with the old and new index, only when they differ.
 */
package com.ixreria.widget.wheel;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
