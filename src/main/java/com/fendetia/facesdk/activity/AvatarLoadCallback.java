/*
 * Completion callback for AsyncBitmapLoader that shows the downloaded avatar.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

/** 授权页的头像下载完成后画成圆形显示 */
final class AvatarLoadCallback implements AsyncBitmapLoader.ImageCallBack {
	AvatarLoadCallback(Aty_Auth activity) {
	}

	public final void imageLoad(ImageView imageView, Bitmap bitmap) {
		// getRoundedCornerBitmap caps radius 480 at half the shorter side, so a square avatar
		// becomes a circle; a 200x200 image gets radius 100.
		imageView.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap, 480));
	}
}
