/*
 * Shared constants and bitmap helpers for the camera screen. The constants are the picture folder
 * under external storage, the .JPEG suffix and NUM_LIMIT, the file count used when pruning old
 * pictures. The helpers are a timestamp formatter and a rotation helper.
 */
package com.ixreria.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtil {
    private static final String TAG = "CameraHelpUtil";
    public static final String FOLDER = "/Ixreria/Camera/";
    public static final String IMAGE_FORMAT = ".JPEG";
    public static final int NUM_LIMIT = 6;

    /**
     * A null date means the current time. The pattern yields 15 characters: eight date digits, an
     * underscore and six time digits.
     */
    public static String getDateFormatString(Date date) {
        if (date == null)
            date = new Date();
        String dateFormatString = new String();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        dateFormatString = formatter.format(date);
        return dateFormatString;
    }

    /**
     * @return if rotate failed, return original bitmap
     */
    public static Bitmap rotateImage(Bitmap src, int degree) {
        if (degree != 0) {
            Matrix matrix = new Matrix();
            // Rotation is about the bitmap's center. For 90 degrees, createBitmap returns the
            // rotated bounds, so a 2000x1500 bitmap comes back as 1500x2000.
            matrix.setRotate(degree, (float) src.getWidth() * 0.5f, (float) src.getHeight() * 0.5f);
            try {
                Bitmap rotated = Bitmap
                        .createBitmap(src, 0, 0, src.getWidth(),
                                src.getHeight(), matrix, true);
                // createBitmap can return src itself. The source is recycled only when a new
                // bitmap came back, so the caller is never handed a recycled bitmap.
                if (rotated != src) {
                    src.recycle();
                    src = rotated;
                }
            } catch (Throwable t) {
                // Catching Throwable also covers OutOfMemoryError. In every failure case, src is
                // returned unrotated.
                Log.e(TAG, "Fail to rotate image", t);
            }
        }
        return src;
    }
}
