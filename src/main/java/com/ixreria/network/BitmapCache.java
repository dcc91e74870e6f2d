/*
 * In-memory LRU cache for Volley's ImageLoader. It is limited to 8 MB of pixel data, and each
 * bitmap counts as its row bytes times its height.
 */
package com.ixreria.network;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageLoader 的内存缓存, 按图片字节数计算大小
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Example: a 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts 40000 toward the
			// limit.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}

	/**
	 * 删除该地址的所有缓存 (ImageLoader 的缓存键在地址前加了尺寸)
	 */
	public void removeBitmap(String url) {
		// Keys are copied out of a snapshot first, so entries can be removed while the loop runs.
		List<String> keys = new ArrayList<String>(mCache.snapshot().keySet());
		for (String key : keys) {
			if (key.endsWith(url)) {
				mCache.remove(key);
			}
		}
	}
}
