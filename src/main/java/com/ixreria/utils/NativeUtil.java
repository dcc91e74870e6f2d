/*
 * Encodes a Bitmap into the file at a given path, at a chosen quality, through a native method.
 * The static block loads the native libraries when the class is first used.
 * compressBitmapLimitSize re-encodes the same bitmap to that path at falling quality until the
 * file fits a size limit.
 */
package com.ixreria.utils;

import android.graphics.Bitmap;

import java.io.File;

public class NativeUtil {

	private static int DEFAULT_QUALITY = 95;

	public static void compressBitmap(Bitmap bit, int quality, String fileName,
			boolean optimize) {
		saveBitmap(bit, quality, fileName, optimize);
	}

	public static void compressBitmapLimitSize(Bitmap bit, String fileName, int maxSize) throws Exception {
		int defaultQuality = 100;
		File file = new File(fileName);
		// Measures the file already at fileName in whole KB (integer division, so 2047 bytes
		// counts as 1) and only re-encodes while it exceeds maxSize. From 100 the writes go 90, 80
		// and so on, ending after the quality-0 write at the latest; a file already within the
		// limit is never rewritten.
		while (defaultQuality > 0 && GetFileSizeUtil.getInstance().getFileSizes(file) / 1024 > maxSize) {
			defaultQuality -= 10;
			compressBitmap(bit, defaultQuality, fileName, true);
		}
	}

	private static void saveBitmap(Bitmap bit, int quality, String fileName,
			boolean optimize) {
		// Width and height come from the bitmap itself, and the path is passed as bytes in the
		// platform default charset.
		compressBitmap(bit, bit.getWidth(), bit.getHeight(), quality,
				fileName.getBytes(), optimize);
	}

	private static native String compressBitmap(Bitmap bit, int w, int h,
			int quality, byte[] fileNameBytes, boolean optimize);

	static {
		System.loadLibrary("jpegbither");
		System.loadLibrary("bitherjni");
	}
}
