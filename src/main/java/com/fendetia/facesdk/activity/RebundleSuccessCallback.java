/*
 * Handles a successful rebundle reply. When message is "success", it logs the resource id, shows
 * the success icon, deletes the captured photo and caches the new request token. It then fills the
 * display name and avatar, falling back to the app-supplied user info, and starts Aty_Auth for
 * result with request code 101. Any other message leaves the screen as it is.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkRebundle;

import org.json.JSONException;
import org.json.JSONObject;

final class RebundleSuccessCallback implements MsdkRebundle.SuccessCallback {
	private Aty_FaceDetect detect;
	private final String phone;

	RebundleSuccessCallback(Aty_FaceDetect detect, String phone) {
		this.detect = detect;
		this.phone = phone;
	}
	@Override
	public final void onSuccess(JSONObject result) throws JSONException {
		if (result.optString("message").equals("success")) {
			detect.requestSuccessed = true;
			detect.eAnalytics.addEvent("197");
			detect.eAnalytics.addResourceid(result.optJSONObject("data").optString("resource_id"));
			// An empty text hides the result line, so only the success icon shows.
			detect.showLoadingNext("", detect.superid_common_alert_success_img);
			if (detect.file.exists()) {
				detect.file.delete();
			}
			// Saved under "request_token", the key Aty_SecureEmail reads later.
			Cache.saveCached(detect.context, "request_token", result.optJSONObject("data").optString("request_token"));
			final JSONObject infoJson = result.optJSONObject("data").optJSONObject("info");
			// 取回nickname和avatar
			detect.name = infoJson.optString("name");
			// 对头像进行加尺寸操作
			if (!infoJson.optString("avatar").equals("")) {
				// The suffix is added only to a non-empty URL, so an avatar "a.png" becomes
				// "a.png!avatar144"; an empty avatar leaves spareText unchanged.
				detect.spareText = infoJson.optString("avatar") + "!avatar144";
			}
			// 返回的name或avatar为空时, 取应用传入的用户信息中的值
			if (!detect.intentUserInfo.equals("")) {
				final JSONObject appUserinfo = new JSONObject(detect.intentUserInfo);

				if (detect.name.equals("")) {
					detect.name = appUserinfo.optString("name");
				}
				// The app avatar is used only when spareText is still null.
				if (detect.spareText == null) {
					detect.spareText = appUserinfo.optString("avatar");
				}
			}

			detect.requestSuccessed = true;
			final Intent intent = new Intent(detect.context, Aty_Auth.class);

			// 通过两字段判断是否需要编辑用户信息
			if (detect.name.equals("") || detect.spareText == null || detect.spareText.equals("")) {
				intent.putExtra("isjump2edit", true);
			} else {
				intent.putExtra("isjump2edit", false);
			}

			// need_setemail defaults to false when absent, so no secure-email step is asked for.
			if (result.optJSONObject("data").optBoolean("need_setemail")) {
				intent.putExtra("isjump2securemail", true);
			} else {
				intent.putExtra("isjump2securemail", false);
			}

			intent.putExtra("name", detect.name);

			intent.putExtra("avatar", detect.spareText);
			intent.putExtra("phone", phone);
			intent.putExtra("intent_seruserinfo", result.optJSONObject("data").optString("info"));
			if (!detect.intentUserInfo.equals("")) {
				intent.putExtra("intent_appuserinfo", detect.intentUserInfo);
			}
			if (detect.appUid != null) {
				intent.putExtra("intent_appuid", detect.appUid);
			}
			intent.putExtra("intent_phonenum", phone);
			// Request code 101 identifies this launch when the result comes back to the activity.
			detect.startActivityForResult(intent, 101);
		}
	
	}

}
