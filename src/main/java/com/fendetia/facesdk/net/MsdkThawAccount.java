/*
 * Applies to thaw a frozen account by posting a face file with the app token, phone and position.
 * ThawAccountSuccessRelay and ThawAccountFailRelay deliver the outcome to callbacks that both take
 * JSON objects.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 申请解冻账号 (POST ACTION_THAWACCOUNT)
 */
public class MsdkThawAccount {

	public MsdkThawAccount(final Context context, File face, String app_token, String phone, String mode, String position, final SuccessCallback success,
			final FailCallback fail) {
		// mode: 调用方固定传 "none", 不发送
		new HttpRequest(context, HttpMethod.POST, SDKConfig.ACTION_THAWACCOUNT, "face", face, new ThawAccountSuccessRelay(this, success, fail), new ThawAccountFailRelay(this, fail), "app_token", app_token, "phone", phone, "position", position);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(JSONObject data);
	}
}
