/*
 * Builds a Screen for the given Context. getInstance makes a new object on every call and keeps
 * none.
 */
package com.ixreria.utils;

import android.content.Context;

/** The screen's size in pixels, as {@link Screen} measures it. */
public class AMWindowManager extends Screen {

	private AMWindowManager(Context context) {
		super(context);
	}

	public static AMWindowManager getInstance(Context context) {
		return new AMWindowManager(context);
	}
}
