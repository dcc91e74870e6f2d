/*
 * Wraps one named SharedPreferences file, opened in the constructor; subclasses store and fetch
 * strings, ints and booleans through the protected write and read methods.
 */
package com.ixreria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的读写封装
 */
public class AMShared {

	private SharedPreferences mPreferences;

	public AMShared(Context con, String name, int mode) {
		mPreferences = con.getSharedPreferences(name, mode);
	}

	protected void write(String key, String value) {
		// commit() writes synchronously, so the value is already stored when write returns.
		mPreferences.edit().putString(key, value).commit();
	}

	protected void write(String key, int value) {
		mPreferences.edit().putInt(key, value).commit();
	}

	protected void write(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).commit();
	}

	protected String readString(String key) {
		// A missing key reads as "", 0 or false unless the caller passes its own default.
		return mPreferences.getString(key, "");
	}

	protected int readInt(String key) {
		return mPreferences.getInt(key, 0);
	}

	protected boolean readBoolean(String key) {
		return mPreferences.getBoolean(key, false);
	}

	protected boolean readBoolean(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}
}
