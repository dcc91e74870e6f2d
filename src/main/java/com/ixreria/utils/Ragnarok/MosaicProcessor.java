/*
 * Copies the bitmap's pixels into an ARGB array, hands the part inside the rectangle (clipped to
 * the bitmap) to BitmapFilter.pixelate, and builds a new ARGB_8888 bitmap of the same size from
 * the result.
 */
package com.ixreria.utils.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** 马赛克: blocks of blockSize pixels inside the rectangle take one colour; a new bitmap is returned. */
public class MosaicProcessor {

	public static Bitmap makeMosaic(Bitmap bitmap, Rect rect, int blockSize) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect area = new Rect(rect);
		// intersect clips area to the bitmap bounds in place. With no overlap, the input bitmap
		// itself is returned, not a copy.
		if (!area.intersect(0, 0, w, h)) {
			return bitmap;
		}
		int[] p = new int[w * h];
		bitmap.getPixels(p, 0, w, 0, 0, w, h);
		int[] out = BitmapFilter.pixelate(p, w, h, area.left, area.top, area.right, area.bottom, blockSize);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}
}
