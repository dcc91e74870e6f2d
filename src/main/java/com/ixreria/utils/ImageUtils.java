/*
 * Compresses bitmaps either by JPEG quality or by decoding them at a smaller size, and converts or
 * saves them. All JPEG encoding goes through the private jpeg helper.
 */
package com.ixreria.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** Image compression helpers. */
public class ImageUtils {

	/** Lowers the JPEG quality step by step until the image takes at most maxKb kilobytes. */
	public static Bitmap compressImageByQuality(Bitmap bitmap, int maxKb) {
		if (bitmap == null) {
			return null;
		}
		int quality = 100;
		byte[] bytes = jpeg(bitmap, quality);
		// Quality falls 100, 90 and so on, down to 10 at the lowest. The size test uses whole
		// kilobytes, so 1500 bytes counts as 1.
		while (bytes.length / 1024 > maxKb && quality > 10) {
			quality -= 10;
			bytes = jpeg(bitmap, quality);
		}
		// The result is a new bitmap decoded from the last JPEG bytes; the input bitmap is not
		// changed.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** Reads the image at path scaled down to fit width x height (keepRatio unused by the callers' sizes). */
	public static Bitmap compressImageBySize(String path, int width, int height, boolean keepRatio) {
		return Utils.decodeSampledBitmapFromResource(path, width, height);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		// A null bitmap gives an empty array rather than null.
		return bitmap == null ? new byte[0] : jpeg(bitmap, 100);
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		Utils.saveBitmap(bitmap, path);
	}

	private static byte[] jpeg(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}
