/*
 * Loads a bitmap for an ImageView from a memory map of soft references, then from a ".JPEG" file
 * under SDKConfig.TEMP_PATH, and otherwise by starting an ImageDownloadThread. A hit is both
 * returned and posted to an ImageLoadHandler that holds the callback and view. A download returns
 * null at once and delivers its result later through that same handler.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 异步加载图片
 * 
 */
public class AsyncBitmapLoader {
	/**
	 * Maps an image URL to a SoftReference of its Bitmap, so entries may be cleared by the
	 * collector under memory pressure.
	 */
	HashMap bitmapCache = null;

	public AsyncBitmapLoader() {
		bitmapCache = new HashMap();//图片缓存
	}

	protected InputStream getStreamFromURL(String imageURL, Context context) {
		InputStream in = null;
		DefaultHttpClient mHttpClient = HttpConnectionManager.getHttpClient(context);
		// 申明请求
		HttpGet mHttpGet = new HttpGet(imageURL);
		// Any protocol, I/O or entity-state exception is printed and null is returned, so a null
		// stream means the fetch failed.
		try {
			// 执行请求，获取服务器发回的响应
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
			// 将返回内容转换为inputstream
			HttpEntity mHttpEntity = mHttpResponse.getEntity();
			in = mHttpEntity.getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return in;
	}



	public Bitmap loadBitmap(Context context, final String imageFileName, final ImageView ivImage, final String imageURL,
			final ImageCallBack mCallBack) {

		final Handler mHandler = new ImageLoadHandler(this,mCallBack,ivImage);
		// When the URL key exists but its bitmap was already collected, the disk lookup is skipped
		// and the image is downloaded again.
		if (bitmapCache != null && bitmapCache.containsKey(imageURL)) {
			SoftReference softBitmap = (SoftReference) bitmapCache.get(imageURL);
			Bitmap bitmap = (Bitmap) softBitmap.get();
			if (bitmap != null) {
				mHandler.sendMessage(mHandler.obtainMessage(0,bitmap));
				return bitmap;
			}
		} else {
			File[] mTemp = null;
			String jpegFileName = imageFileName + ".JPEG";
			// Files are matched by name only, and the full path is then built by plain
			// concatenation, so TEMP_PATH must end with a separator. For example, name "a1" reads
			// TEMP_PATH + "a1.JPEG".
			mTemp = new File(SDKConfig.TEMP_PATH).listFiles();

			if (mTemp != null) {
				int i = 0;
				for (i = 0; i < mTemp.length; i++) {
					if (jpegFileName.equals(mTemp[i].getName())) {
						break;
					}
				}
				if (i < mTemp.length) {
					mHandler.sendMessage(mHandler.obtainMessage(0,BitmapFactory.decodeFile(SDKConfig.TEMP_PATH
							+ imageFileName + ".JPEG")));
					return BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + imageFileName + ".JPEG");
				}
			}

		}
		new ImageDownloadThread(this, imageURL, context, mHandler, imageFileName).start();

		return null;
	}

	public static interface ImageCallBack {
		public void imageLoad(final ImageView imageView, final Bitmap bitmap);
	}
}
