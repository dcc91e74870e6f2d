/*
 * Shows each bitmap delivered by the async loader in its image view, after passing it through
 * Utils.getRoundedCornerBitmap with 480.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

final class RoundedImageLoadCallback implements AsyncBitmapLoader.ImageCallBack {
	RoundedImageLoadCallback(Aty_EditUserinfo activity) {
	}

	public final void imageLoad(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(Utils.getRoundedCornerBitmap(
				bitmap, 480));
	}
}
