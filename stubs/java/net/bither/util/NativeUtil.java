// Stand-in for bither's native JPEG compressor (not served): writes the bitmap with Bitmap.compress(JPEG, quality).
package net.bither.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

	/** Writes the bitmap to the file, lowering the quality by 10 from 100 until it fits in maxSize KB (or reaches 10). */
	public static void compressBitmapLimitSize(Bitmap bit, String fileName, int maxSize) throws Exception {
		File file = new File(fileName);
		int quality = 100;
		write(bit, quality, file);
		while (file.length() / 1024 > maxSize && quality > 10) {
			quality -= 10;
			write(bit, quality, file);
		}
	}

	private static void write(Bitmap bit, int quality, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			if (!bit.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
				throw new IOException("JPEG compression failed: " + file);
			}
		} finally {
			out.close();
		}
	}
}
