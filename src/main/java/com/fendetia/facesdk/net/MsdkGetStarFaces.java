/*
 * Posts a face file with the app and access tokens to the user/get_star_faces path under
 * SDKConfig.BASE_URL. GetStarFacesResponseHandler and GetStarFacesFailHandler turn the reply into
 * a data object or an int code.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;

import org.json.JSONObject;

/*
 * 明星脸 (POST BASE_URL + "user/get_star_faces")
 */
public class MsdkGetStarFaces {

	public MsdkGetStarFaces(final Context context, String app_token, String access_token, File face, final SuccessCallback success,
			final FailCallback fail) {
		new HttpRequest(context, HttpMethod.POST, SDKConfig.BASE_URL + "user/get_star_faces", "face", face, new GetStarFacesResponseHandler(this, context, success, fail), new GetStarFacesFailHandler(this, fail), "app_token", app_token, "access_token", access_token);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public interface FailCallback {
		void onFail(int code);
	}
}
