/*
 * Shows a Toast from either a text or a string resource. The two-argument forms pass
 * Toast.LENGTH_SHORT on to the three-argument forms.
 */
package com.ixreria.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class AMToast {

	public static void show(Context context, CharSequence text, int duration) {
		// show() is called at once, so the caller never needs to hold the Toast.
		Toast.makeText(context, text, duration).show();
	}

	public static void show(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void show(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		show(context, resId, Toast.LENGTH_SHORT);
	}
}
