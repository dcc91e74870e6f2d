/*
 * Wraps the display metrics of the context's resources, fetched once in the constructor, and
 * reports the screen size in pixels.
 */
package com.ixreria.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class Screen {

	private DisplayMetrics mMetrics;

	public Screen(Context context) {
		mMetrics = context.getResources().getDisplayMetrics();
	}

	public int getWidth() {
		return mMetrics.widthPixels;
	}

	public int getHeight() {
		return mMetrics.heightPixels;
	}
}
