package com.ixreria.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels. */
public class AMWindowManager {

	private final DisplayMetrics metrics;

	private AMWindowManager(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public static AMWindowManager getInstance(Context context) {
		return new AMWindowManager(context);
	}

	public int getWidth() {
		return metrics.widthPixels;
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
