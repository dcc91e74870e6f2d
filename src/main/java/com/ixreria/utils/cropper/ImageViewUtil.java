/*
 * Computes the rectangle a bitmap covers when it is scaled to fit the view's padded area, keeping
 * its aspect ratio and centred.
 */
package com.ixreria.utils.cropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;

public class ImageViewUtil {

	/**
	 * Where the bitmap is drawn in an ImageView that scales it to fit, centred (fitCenter /
	 * centerInside as the whole view), in the view's coordinates.
	 */
	public static Rect getBitmapRectCenterInside(Bitmap bitmap, ImageView view) {
		int viewW = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
		int viewH = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
		// For example, a 400x400 bitmap in a 1000x500 view with no padding scales by min(2.5,
		// 1.25) = 1.25 to 500x500, at left 250 and top 0, giving (250, 0, 750, 500).
		float scale = Math.min((float) viewW / bitmap.getWidth(), (float) viewH / bitmap.getHeight());
		int w = Math.round(bitmap.getWidth() * scale);
		int h = Math.round(bitmap.getHeight() * scale);
		int left = view.getPaddingLeft() + (viewW - w) / 2;
		int top = view.getPaddingTop() + (viewH - h) / 2;
		return new Rect(left, top, left + w, top + h);
	}
}
