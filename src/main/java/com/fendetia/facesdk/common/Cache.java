/*
 * Keeps string and int values in one private SharedPreferences file named by
 * SDKConfig.SP_USERINFO, reached only through static methods that share one lazily created
 * instance. Each write opens an Editor, applies its puts, removes or clear, then commits
 * synchronously before returning. Reads fall back to "" for strings or to the caller's default for
 * ints when a key is absent.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Cache {

	private SharedPreferences preferences;
	private static Cache instance;

	private Cache(Context appContext) {
		preferences = appContext.getSharedPreferences(SDKConfig.SP_USERINFO,Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call builds the instance, so the Context passed then is the one used for
	 * every later call; contexts passed afterwards are ignored.
	 */
	private static Cache getInstance(Context appContext) {
		if (instance == null) {
			instance = new Cache(appContext);
		}
		return instance;
	}

	/**
	 * 缓存用户信息
	 */
	public static void saveCached(Context appContext, String... args) {
		Cache cache = getInstance(appContext);
		Editor edit = cache.preferences.edit();
		// Arguments are read as key, value pairs: ("uid", "7", "email", "a@b") stores two entries.
		// An odd count throws ArrayIndexOutOfBoundsException at args[i + 1] before commit, so none
		// of the pairs is saved.
		for (int i = 0; i < args.length; i += 2) {
			edit.putString(args[i], args[i + 1]);
		}
		edit.commit();
	}
	
	public static void saveIntCached(Context appContext, String key,int value) {
		Cache cache = getInstance(appContext);
		Editor edit = cache.preferences.edit();
		
		edit.putInt(key, value);
		
		edit.commit();
	}

	public static String getCached(Context appContext, String key) {
		Cache cache = getInstance(appContext);
		// A missing key and a stored empty string both come back as "", so callers cannot tell
		// them apart.
		return cache.preferences.getString(key, "");
	}
	
	public static int getIntCached(Context appContext, String key,int defvalue) {
		Cache cache = getInstance(appContext);
		return cache.preferences.getInt(key, defvalue);
	}
	
	public static void deleCached(Context appContext, String... args) {
		Cache cache = getInstance(appContext);
		Editor edit = cache.preferences.edit();
		for (int i = 0; i < args.length; i ++) {
			edit.remove(args[i]);
		}
		edit.commit();
	}
	
	public static void clearCached(Context appContext) {
		Cache cache = getInstance(appContext);
		Editor edit = cache.preferences.edit();
		edit.clear();
		edit.commit();
	}
}
