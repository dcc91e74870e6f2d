/*
 * Static helpers for dp and pixel conversion, input checks, the app's storage and cache
 * directories, text fitting, bitmap decoding and saving, and sizing a list view to its rows.
 * Dialling and the device id are passed on to AndroidUtils. dirSize and deleteDir walk directories
 * recursively, and getCacheSize and deleteCache apply them to the context's cache directory.
 */
package com.ixreria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 通用工具
 */
public class Utils {

	public static float convertDpToPixel(float dp, Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static float convertPixelsToDp(float px, Context context) {
		// The inverse of convertDpToPixel: at density 2.0, 48 px gives 24 dp.
		return px / context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 为空时提示 msg
	 *
	 * @return true: 输入为空
	 */
	public static boolean checkEditTextEmpty(Context context, EditText editText, String msg) {
		// Whitespace-only text counts as empty, and the toast appears only in that case.
		if (TextUtils.isEmpty(editText.getText().toString().trim())) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	public static void dial(Context context, String phoneNumber) {
		AndroidUtils.dial(context, phoneNumber);
	}

	public static String removeWhiteSpace(String text) {
		// \s removes every whitespace character, inside the text as well as at its ends, so "a
		// b\tc" becomes "abc".
		return text == null ? null : text.replaceAll("\\s", "");
	}

	public static String getDeviceId(Context context) {
		return AndroidUtils.getDeviceId(context);
	}

	/**
	 * 应用的存储目录下的子目录, 不存在时创建
	 */
	public static File getIxreriaStoragePath(Context context, String child) {
		// Falls back to the internal files directory when getExternalFilesDir returns null.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		File path = new File(dir, child);
		path.mkdirs();
		return path;
	}

	public static long dirSize(File dir) {
		long size = 0;
		// listFiles gives null for a plain file or an unreadable path, and that counts as size 0.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.isDirectory() ? dirSize(file) : file.length();
			}
		}
		return size;
	}

	public static String getCacheSize(Context context) {
		long size = dirSize(context.getCacheDir());
		// Below 1 MB the size is shown in K with one decimal, so 524288 bytes gives "512.0K". From
		// 1 MB up it is shown in M, so 3145728 bytes gives "3.0M".
		if (size < 1024 * 1024) {
			return String.format("%.1fK", size / 1024f);
		}
		return String.format("%.1fM", size / 1024f / 1024f);
	}

	public static void deleteCache(Context context) {
		deleteDir(context.getCacheDir());
	}

	private static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// Children go first because File.delete fails on a non-empty directory. The cache
				// directory itself is kept.
				if (file.isDirectory()) {
					deleteDir(file);
				}
				file.delete();
			}
		}
	}

	/**
	 * 能在 textView 中放下 text 的最大字号 (px)
	 */
	public static int getCorrectTextSize(String text, TextView textView) {
		int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		// Starts from the current text size and steps down 1 px at a time until the text fits the
		// width inside the padding, stopping at 1. A view that is not laid out yet (width 0) keeps
		// its size. For example, at 40 px the text measures 360 against 300 available, so the loop
		// keeps shrinking until the text measures 300 or less.
		int size = (int) textView.getTextSize();
		if (width <= 0) {
			return size;
		}
		// Measures with a copy of the view's paint, so the view's own text size never changes
		// here.
		Paint paint = new Paint(textView.getPaint());
		paint.setTextSize(size);
		while (size > 1 && paint.measureText(text) > width) {
			paint.setTextSize(--size);
		}
		return size;
	}

	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions. The sample size doubles while the halved image
		// still covers both requested sizes. For 4000x3000 with a request of 200x200 it goes 1, 2,
		// 4, 8 and stops, because at 16 the height would be 187, under 200. The image then decodes
		// at 500x375.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= reqWidth
				&& options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读取图片, 宽度大于 maxWidth 时等比缩小
	 */
	public static Bitmap getScaledBitmap(int maxWidth, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null || bitmap.getWidth() <= maxWidth) {
			return bitmap;
		}
		// Keeps the aspect ratio with integer math, so 2000x1500 at maxWidth 800 gives 800x600.
		int height = bitmap.getHeight() * maxWidth / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
	}

	public static void saveBitmap(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// JPEG at quality 100, so any alpha channel is lost. IO errors are only printed.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is built and measured unconstrained, and the dividers between rows are added.
		// The list then shows every row without scrolling.
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
