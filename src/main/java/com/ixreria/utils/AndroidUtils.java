/*
 * Collects stateless helpers around the Android framework: unit conversion, network state, device
 * and app identity, dialling, and sizing a GridView to its content. Each method works only from
 * its arguments and the system services they reach, so the methods can be called in any order.
 */
package com.ixreria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 系统相关工具
 */
public class AndroidUtils {

	/** 微信的包名 */
	private static final String WEIXIN_PACKAGE = "com.tencent.mm";

	/** dp 转为像素 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
		// plus 0.5 gives 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isNetworkValid(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showToastMsg(Context context, String msg) {
		AMToast.show(context, msg);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static String getPlatformNum() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getCurrentAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Both version getters fall back, to "" and to 0, when getPackageInfo returns null.
		return info == null ? "" : info.versionName;
	}

	public static int getCurrentAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 微信是否已安装
	 */
	public static boolean checkAppExist(Context context) {
		try {
			// The app counts as installed when the package manager knows WEIXIN_PACKAGE; nothing
			// is started.
			context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void dial(Context context, String phoneNumber) {
		// ACTION_DIAL opens the dialler with the number filled in and leaves placing the call to
		// the user. FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNumber));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 按子项高度设置 GridView 的高度, 使其在 ScrollView 中完全展开
	 */
	public static void setGridtViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		int columns = Math.max(1, gridView.getNumColumns());
		int totalHeight = 0;
		// Only the first item of each row is measured, stepping by the column count. With 7 items
		// in 3 columns, items 0, 3 and 6 are measured, which gives three rows.
		for (int i = 0; i < adapter.getCount(); i += columns) {
			View item = adapter.getView(i, null, gridView);
			// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);
	}
}
