/*
 * Process-wide loader that decodes local picture files on an AsyncTask and keeps the results in an
 * LRU cache. The ImageView overload tags the view with the path and sets the bitmap only if the
 * tag still matches when decoding ends, so a recycled row does not get a stale picture. The
 * callback overload always calls preImageLoader first. It then calls onImageLoader, either at once
 * from the cache or later on the main thread.
 */
package com.ixreria.utils.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.ixreria.utils.Utils;

/** Loads local pictures as thumbnails (scaled down to the asked size) off the main thread, with a small cache. */
public class NativeImageLoader {

	public interface NativeImageCallBack {
		void preImageLoader();

		void onImageLoader(Bitmap bitmap, String path);
	}

	private static NativeImageLoader instance;
	/**
	 * An LruCache without sizeOf counts entries, so it holds up to 32 bitmaps keyed by path.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

	public static synchronized NativeImageLoader getInstance(Context context) {
		if (instance == null) {
			// The context is neither used nor kept.
			instance = new NativeImageLoader();
		}
		return instance;
	}

	/**
	 * Shows the picture at path in image (cleared meanwhile), unless by then the image has been
	 * given another path, as a reused list row is.
	 */
	public void loadNativeImage(final ImageView image, String path, Point size) {
		image.setTag(path);
		loadNativeImage(path, size, new NativeImageCallBack() {
			@Override
			public void preImageLoader() {
				image.setImageBitmap(null);
			}

			@Override
			public void onImageLoader(Bitmap bitmap, String loaded) {
				if (loaded.equals(image.getTag())) {
					image.setImageBitmap(bitmap);
				}
			}
		});
	}

	public void loadNativeImage(final String path, final Point size, final NativeImageCallBack callBack) {
		Bitmap cached = cache.get(path);
		callBack.preImageLoader();
		if (cached != null) {
			callBack.onImageLoader(cached, path);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// A missing or non-positive size decodes at full resolution.
				if (size != null && size.x > 0 && size.y > 0) {
					return Utils.decodeSampledBitmapFromResource(path, size.x, size.y);
				}
				return BitmapFactory.decodeFile(path);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Failed decodes are not cached, but the callback still receives null.
				if (bitmap != null) {
					cache.put(path, bitmap);
				}
				callBack.onImageLoader(bitmap, path);
			}
		}.execute();
	}
}
