/*
 * Static entry points that a host app calls. initFaceSDK caches a device id and, if none is cached
 * yet, fetches an app token. The other calls read and write the shared Cache under SDKConfig keys.
 * Face screens are started for a result, so the outcome reaches the caller's onActivityResult
 * under the requestCode it passed. Network replies come back through the four small callback
 * interfaces at the bottom, which wrap the net-layer callbacks. initFaceSDK should run first,
 * because updateAppInfo and faceLogout later read the app token from the cache.
 */
package com.fendetia.facesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.activity.Aty_NormalFaceDetect;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.HttpMethod;
import com.fendetia.facesdk.net.HttpRequest;
import com.fendetia.facesdk.net.MsdkAppToken;
import com.fendetia.facesdk.net.MsdkUpdateAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸 SDK 入口: 初始化, 调试开关, 应用令牌, 退出登录, 用户信息与统计上传
 */
public class SuperID {

	/**
	 * Set by initFaceSDK from getApplicationContext, so this static field never holds an Activity
	 * alive.
	 */
	private static Context sContext;

	public static void initFaceSDK(Context context) {
		sContext = context.getApplicationContext();
		// 未登录时按设备读取表情/属性要用 device_id
		if (Cache.getCached(sContext, SDKConfig.KEY_DEVICEID).length() == 0) {
			// ANDROID_ID can come back null; it is stored as an empty string, so the length check
			// above fails again and the next initFaceSDK call retries.
			String deviceId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			Cache.saveCached(sContext, SDKConfig.KEY_DEVICEID, deviceId == null ? "" : deviceId);
		}
		// 人脸界面要用应用令牌: 没有缓存时在这里取
		if (Cache.getCached(sContext, SDKConfig.KEY_APPTOKEN).length() == 0) {
			// Both callbacks are null, so a failed fetch here is silent; the cache stays empty and
			// the next initFaceSDK call tries again.
			requestApptoken(sContext, null, null);
		}
	}

	public static void setDebugMode(boolean debugMode) {
		// Global flag read by DebugMode.info and DebugMode.error; as a static boolean it starts
		// false.
		DebugMode.debugMode = debugMode;
	}

	/** 退出人脸登录: 通知服务器, 并清掉缓存的登录信息 */
	public static void faceLogout(Context context) {
		String accessToken = Cache.getCached(context, SDKConfig.KEY_ACCESSTOKEN);
		// The server is contacted only when an access token exists, and the request carries both
		// the app token and that access token as key-value pairs.
		if (accessToken != null && accessToken.length() > 0) {
			new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_SDKLOGOUT, null, null, null, null,
					SDKConfig.KEY_APPTOKEN, Cache.getCached(context, SDKConfig.KEY_APPTOKEN),
					SDKConfig.KEY_ACCESSTOKEN, accessToken);
		}
		// Local login state is cleared whether or not a request was built, so logging out without
		// a token still removes the uid, phone, score, resource id and app info.
		Cache.deleCached(context, SDKConfig.KEY_ACCESSTOKEN, SDKConfig.KEY_UID, SDKConfig.KEY_PHONENUM, "score",
				SDKConfig.KEY_RESOURCEID, SDKConfig.KEY_APPINFO);
	}

	/** 取新的应用令牌, 存进缓存 app_token 后再回调 (回调从缓存读它) */
	public static void requestApptoken(final Context context, final SuccessCallback success, final FailCallback fail) {
		new MsdkAppToken(context, context.getPackageName(), "", "android", context.getPackageName(), "",
				Build.MODEL, "Android " + Build.VERSION.RELEASE, new MsdkAppToken.SuccessCallback() {
					public void onSuccess(JSONObject data) {
						// optString gives "" for a missing key, so a reply without a token goes to
						// fail instead of being cached as empty.
						String token = data.optString(SDKConfig.KEY_APPTOKEN);
						if (token.length() == 0) {
							if (fail != null) {
								fail.onFail();
							}
							return;
						}
						// The token is cached before success runs, so callbacks that read
						// app_token back from the cache see the value just fetched.
						Cache.saveCached(context, SDKConfig.KEY_APPTOKEN, token);
						if (success != null) {
							success.onSuccess(token);
						}
					}
				}, new MsdkAppToken.FailCallback() {
					public void onFail() {
						if (fail != null) {
							fail.onFail();
						}
					}
				});
	}

	/** 把成对的 名字, 值 写成 JSON 文本, 如 formatInfo(ctx, "name", n, "avatar", url) */
	public static String formatInfo(Context context, String... keyValues) {
		JSONObject info = new JSONObject();
		// The loop walks the array two at a time, and a trailing key without a value is dropped:
		// ("a","1","b") gives {"a":"1"}. If a key repeats, its last value wins.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			try {
				// A null key throws JSONException, which is logged and the pair skipped; a null
				// value leaves the key out.
				info.put(keyValues[i], keyValues[i + 1]);
			} catch (JSONException e) {
				DebugMode.error("formatInfo: " + e.getMessage());
			}
		}
		return info.toString();
	}

	/** 把应用传来的用户信息写到已登录用户上 */
	public static void updateAppInfo(Context context, String appUserInfo, final IntSuccessCallback success,
			final IntFailCallback fail) {
		// Both tokens are read from the cache at call time, so this needs a finished app-token
		// fetch and face login to send real values.
		new MsdkUpdateAppInfo(context, Cache.getCached(context, SDKConfig.KEY_APPTOKEN),
				Cache.getCached(context, SDKConfig.KEY_ACCESSTOKEN), appUserInfo, new MsdkUpdateAppInfo.SuccessCallback() {
					public void onSuccess(int code) {
						// success and fail are called without a null check, unlike in
						// requestApptoken, so both must be supplied.
						success.onSuccess(code);
					}
				}, new MsdkUpdateAppInfo.FailCallback() {
					public void onFail(int code) {
						fail.onFail(code);
					}
				});
	}

	/** 上传攒下的体验统计 */
	public static void requestUploadData(Context context) {
		ExperientialAnalytics.getAnalyticsInstance(context).uploadAnalytics();
	}

	/** 刷脸登录 (action 1); 结果码见 SDKConfig (101 登录成功, 带 uid/superiddata/phone) */
	public static void faceLogin(Activity activity, int requestCode, String phone, String appUid, String appUserInfo) {
		startFaceDetect(activity, requestCode, SDKConfig.INTENT_ACTION_LOGIN, phone, appUid, appUserInfo);
	}

	/** 把人脸绑定到手机号并授权应用 (action 2); 成功时 109 带 uid, phone */
	public static void faceBundle(Activity activity, int requestCode, String phone, String appUid, String appUserInfo) {
		startFaceDetect(activity, requestCode, SDKConfig.INTENT_ACTION_BUNDLE, phone, appUid, appUserInfo);
	}

	/** 读表情 (action 3), 结果 112 带 facedata */
	public static void getFaceEmotion(Activity activity, int requestCode) {
		startNormalFaceDetect(activity, requestCode, SDKConfig.INTENT_ACTION_GETEMOTION);
	}

	/** 读人脸属性 (action 5), 结果 112 带 facedata */
	public static void getFaceFeatures(Activity activity, int requestCode) {
		startNormalFaceDetect(activity, requestCode, SDKConfig.INTENT_ACTION_COMMONGETEMOTION);
	}

	/** 明星脸 (action 6), 结果 112 带 facedata */
	public static void getStarFaces(Activity activity, int requestCode) {
		startNormalFaceDetect(activity, requestCode, SDKConfig.INTENT_ACTION_GETSTARFACE);
	}

	private static void startFaceDetect(Activity activity, int requestCode, int action, String phone, String appUid,
			String appUserInfo) {
		// Login and bundle share this screen and differ only in the action extra, which the
		// activity reads under the key intent_action.
		Intent intent = new Intent(activity, Aty_FaceDetect.class);
		intent.putExtra("intent_action", action);
		intent.putExtra("intent_phonenum", phone);
		intent.putExtra("intent_appuid", appUid);
		// A null appUserInfo is sent as "", while phone and appUid are passed exactly as given,
		// including null.
		intent.putExtra("intent_userinfo", appUserInfo == null ? "" : appUserInfo);
		// The result goes to the calling activity's onActivityResult with this requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	private static void startNormalFaceDetect(Activity activity, int requestCode, int action) {
		// The emotion, features and star-face screens receive only the action; no phone or user
		// info is sent.
		Intent intent = new Intent(activity, Aty_NormalFaceDetect.class);
		intent.putExtra("intent_action", action);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Receives the new app token from requestApptoken, after it has been cached.
	 */
	public interface SuccessCallback {
		void onSuccess(String result);
	}

	public interface FailCallback {
		void onFail();
	}

	public interface IntSuccessCallback {
		void onSuccess(int code);
	}

	public interface IntFailCallback {
		void onFail(int code);
	}
}
