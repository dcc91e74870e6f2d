/*
 * Static helpers shared by the SDK screens: cached-permission lookups, text and phone parsing,
 * bitmap shaping and saving, files under SDKConfig.TEMP_PATH, and drawing detected faces over the
 * camera preview. The phone helpers work as a set: subStringPhone builds the "code-number" form
 * that resolveStringPhone splits and isMobileNO checks. clipFaceAvatar reads face bounds stored in
 * the Cache under facerect_top and facerect_bottom.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import com.matrixcv.androidapi.face.FaceRect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/** SDK 的小工具 */
public class Utils {

	/** 服务器给应用的权限 (缓存 app_action, JSON 文本) 里名为 right 的一项 */
	public static boolean appActionRight(Context context, String right) {
		// app_action holds JSON object text. A missing, empty or unparsable value returns false,
		// and so does a key that optBoolean cannot find.
		String action = Cache.getCached(context, SDKConfig.KEY_APPACTION);
		if (action == null || action.length() == 0) {
			return false;
		}
		try {
			return new JSONObject(action).optBoolean(right);
		} catch (Exception e) {
			return false;
		}
	}

	/** 屏幕宽, 高 (像素) */
	public static int[] getScreenSizeArray(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/** 名字超过 max 个字符 (汉字算两个) 时截断并加 "..." */
	public static String judgeChina(String name, int max) {
		if (name == null) {
			return "";
		}
		int width = 0;
		for (int i = 0; i < name.length(); i++) {
			// Every char above 0x7f counts as 2, not only Chinese ones. With max 5, "ab中文" reaches
			// width 4 at 中 and 6 at 文, so the result is "ab中..."; the "..." is not counted.
			width += name.charAt(i) > 0x7f ? 2 : 1;
			if (width > max) {
				return name.substring(0, i) + "...";
			}
		}
		return name;
	}

	/** 画成圆角 (radius 够大即成圆形) */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The radius is capped at half the shorter side: a 100x60 bitmap with radius 480 uses 30,
		// which gives fully rounded ends.
		float r = Math.min(radius, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f);
		canvas.drawRoundRect(rect, r, r, paint);
		// The shape must be drawn first; SRC_IN then keeps the source pixels only where the
		// rounded rect was painted and leaves the rest transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1; max(1, …) keeps createBitmap from getting a
		// zero or negative size.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** "86-13800000001" 拆成 {区号, 号码}; 没有区号时按中国 86 */
	public static String[] resolveStringPhone(String phone) {
		if (phone == null) {
			return new String[] { "86", "" };
		}
		// Only the first dash splits, so "+1-415-555" gives {"1", "415-555"}, with the leading "+"
		// removed from the code.
		int dash = phone.indexOf('-');
		if (dash < 0) {
			return new String[] { "86", phone };
		}
		return new String[] { phone.substring(0, dash).replace("+", ""), phone.substring(dash + 1) };
	}

	public static void showKeyBoard(boolean show, EditText edit, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		if (show) {
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	/** 相册/相机返回的 Uri 对应的文件路径 */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// file: URIs already name a path. Others are looked up in MediaStore's DATA column, and if
		// the provider returns no cursor the URI path is used instead.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			// An empty cursor gives null; the finally block closes the cursor on every path.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** 有应用能接这个 Intent */
	public static boolean isIntentSafe(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/** 存成 TEMP_PATH/name.JPEG */
	public static File saveBitmap(Bitmap bitmap, String name, int quality) {
		if (bitmap == null) {
			return null;
		}
		File dir = new File(SDKConfig.TEMP_PATH);
		// If the folder cannot be made, opening the stream fails and the error is only logged; the
		// File is returned either way, so it may name a file that was never written.
		dir.mkdirs();
		File file = new File(dir, name + ".JPEG");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (IOException e) {
			DebugMode.error("saveBitmap: " + e.getMessage());
		}
		return file;
	}

	public static Bitmap getBitmapByPath(Context context, String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/** 等比缩小到长边不超过 max */
	public static Bitmap zoomBitmaptoMin(Bitmap bitmap, int max) {
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// A 4000x3000 bitmap with max 1000 gets scale 0.25 and becomes 1000x750. A bitmap whose
		// long side is at or under max, or is 0, is returned as the same object.
		if (longSide <= max || longSide == 0) {
			return bitmap;
		}
		float scale = (float) max / longSide;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}
	/** 手机号: 只许国内号时要 11 位 1 开头 (可带 "86-"), 许国际号时 5 到 15 位数字 (可带 "区号-") */
	public static boolean isMobileNO(String phone, boolean international) {
		if (phone == null) {
			return false;
		}
		String[] parts = resolveStringPhone(phone.replace(" ", ""));
		if (!international) {
			// Spaces are removed first. The code must be 86 or absent, and the number must be 1
			// followed by 10 digits: "86-13800000001" passes and "852-51234567" fails.
			return "86".equals(parts[0]) && Pattern.matches("^1\\d{10}$", parts[1]);
		}
		// International form: a 1–4 digit code and a 5–15 digit number; with no dash the code
		// defaults to 86.
		return Pattern.matches("^\\d{1,4}$", parts[0]) && Pattern.matches("^\\d{5,15}$", parts[1]);
	}

	/** "+86" 和 "13800000001" 合成 "86-13800000001" */
	public static String subStringPhone(String countryCode, String phone) {
		// Both arguments must be non-null. Spaces are removed only from the number, and only the
		// "+" and outer blanks from the code.
		return countryCode.replace("+", "").trim() + "-" + phone.replace(" ", "");
	}

	/** SIM 卡运营商的国家码 (MCC, 三位); 没有 SIM 时为 "" */
	public static String getMCC(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		// getSimOperator gives MCC plus MNC, usually five or six digits; only the first three are
		// kept, and a shorter or absent value gives "".
		return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
	}

	public static boolean isPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** TEMP_PATH 下的文件 (name 为 "" 时即目录本身) 是否存在 */
	public static boolean isFileExist(String name) {
		// name is appended with no separator, so it should begin with "/", as in "/face.bin".
		return new File(SDKConfig.TEMP_PATH + name).exists();
	}

	public static File createSDDir(String name) throws IOException {
		File dir = new File(SDKConfig.TEMP_PATH + name);
		// Throws only when the folder is absent and mkdirs fails; a folder that already exists is
		// returned as is.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		return dir;
	}

	public static int dipToPixels(Context context, int dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 1.5 gives
		// 15, and 3 dip gives 5 (4.5 + 0.5).
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 预览帧 (width x height, 横向) 里的点转到竖屏: 顺时针转 90 度 */
	public static PointF RotateDeg90(PointF point, int width, int height) {
		// In a 640x480 frame the point (100, 50) maps to (430, 100).
		return new PointF(height - point.y, point.x);
	}

	public static Rect RotateDeg90(Rect rect, int width, int height) {
		// Each corner is mapped the same way: the new left comes from the old bottom and the new
		// right from the old top, so left stays below right.
		return new Rect(height - rect.bottom, rect.left, height - rect.top, rect.right);
	}

	/** 在预览上层画出人脸框 (前置摄像头左右镜像) */
	public static void drawFaceRect(SurfaceHolder holder, Canvas canvas, FaceRect face, int width, int height,
			boolean mirrored, boolean drawPoints, int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		Rect bound = new Rect(face.bound);
		if (mirrored) {
			// 竖屏后宽为 height
			bound = new Rect(height - face.bound.right, face.bound.top, height - face.bound.left, face.bound.bottom);
		}
		// One scale serves both axes, mapping the rotated frame's height-pixel width to the canvas
		// width: a 1080 px canvas over height 480 gives 2.25.
		float scale = canvas.getWidth() / (float) height;
		canvas.drawRect(bound.left * scale, bound.top * scale, bound.right * scale, bound.bottom * scale, paint);
		if (drawPoints && face.point != null) {
			paint.setStyle(Paint.Style.FILL);
			for (PointF p : face.point) {
				// Landmark points are flipped about the same width as the box, so they stay inside
				// it.
				float x = mirrored ? height - p.x : p.x;
				canvas.drawCircle(x * scale, p.y * scale, 2, paint);
			}
		}
	}

	/** 按检测时记下的人脸上下边 (facerect_top/bottom) 从竖屏照片里切出方形头像; 没有记录时切中间的方块 */
	public static Bitmap clipFaceAvatar(Context context, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int top = Cache.getIntCached(context, "facerect_top", 0);
		int bottom = Cache.getIntCached(context, "facerect_bottom", 0);
		// Stored bounds are used only if bottom is below top in the image and within its height;
		// the defaults 0 and 0 fail this test. A 720x1280 photo with nothing stored gets top 280
		// and bottom 1000.
		if (bottom <= top || bottom > h) {
			top = Math.max(0, (h - w) / 2);
			bottom = Math.min(h, top + w);
		}
		// size is limited by the width, and top + size never passes bottom. For w 720, top 300 and
		// bottom 1200, size is 720 and left is 0.
		int size = Math.min(bottom - top, w);
		int left = (w - size) / 2;
		return Bitmap.createBitmap(bitmap, left, top, size, size);
	}
}
