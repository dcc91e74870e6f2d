package com.ixreria.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸(像素)
 */
public class AMWindowManager {

	private static AMWindowManager sInstance;
	private final DisplayMetrics mMetrics;

	private AMWindowManager(Context context) {
		mMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
	}

	public static synchronized AMWindowManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AMWindowManager(context);
		}
		return sInstance;
	}

	public int getWidth() {
		return mMetrics.widthPixels;
	}

	public int getHeight() {
		return mMetrics.heightPixels;
	}
}
