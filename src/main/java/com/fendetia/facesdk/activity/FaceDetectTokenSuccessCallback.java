/*
 * On a successful request-token response from the face-detect screen, records analytics, caches
 * the request token and settles the name and avatar to show. It then opens Aty_Auth for a result
 * with request code 101. Server info takes priority; the app-supplied intentUserInfo JSON only
 * fills a name or avatar that is missing. A response whose message is anything other than exactly
 * success is ignored.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONException;
import org.json.JSONObject;

final class FaceDetectTokenSuccessCallback implements MsdkRequestToken.SuccessCallback {

    private Aty_FaceDetect detect;
    private final String phone;

    FaceDetectTokenSuccessCallback(Aty_FaceDetect detect, String phone) {
        this.detect = detect;
        this.phone = phone;
    }

    public final void onSuccess(JSONObject response) throws JSONException {

        if (response.optString("message").equals("success")) {
            detect.requestSuccessed = true;
            detect.eAnalytics.addEvent("194");
            // From here on, data and its info object must be present. optJSONObject returns null
            // for a missing key, and the chained calls would then throw.
            detect.eAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
            detect.showLoadingNext("", detect.superid_common_alert_success_img);
            // The request token is saved in Cache under request_token.
            Cache.saveCached(detect.context, "request_token", response
                    .optJSONObject("data").optString("request_token"));
            JSONObject obj = response.optJSONObject("data").optJSONObject(
                    "info");
            detect.name = obj.optString("name");

			// 设置用户数据
            if (!obj.optString("avatar").equals("")) {
                // Avatars on that one CDN host get !avatar144 appended, so a URL ending in a.jpg
                // becomes one ending in a.jpg!avatar144; other URLs are kept unchanged.
                if (obj.optString("avatar").contains("qiniucdn.com")) {
                    detect.spareText = obj.optString("avatar") + "!avatar144";
                } else {
                    detect.spareText = obj.optString("avatar");
                }
            }
            // A non-empty intentUserInfo is parsed as JSON, and a malformed value throws
            // JSONException out of onSuccess. It fills the name only if blank and spareText only
            // while it is still null.
            if (!detect.intentUserInfo.equals("")) {
                JSONObject userInfo = new JSONObject(detect.intentUserInfo);
                if (detect.name.equals(""))
                    detect.name = userInfo.optString("name");
                if (detect.spareText == null)
                    detect.spareText = userInfo.optString("avatar");

            }
            detect.requestSuccessed = true;
            Intent intent = new Intent(detect.context, Aty_Auth.class);
            // Aty_Auth is told to open editing when the name or avatar is still blank. If the
            // app's rights include useFaceForAvatar, the captured face is cropped and saved under
            // the phone number.
            if (detect.name.equals("") || detect.spareText == null || detect.spareText.equals("")) {
				/*
                 * 未设置用户名称或头像时需要跳转到编辑页面
				 */
                intent.putExtra("isjump2edit", true);
                if (Utils.appActionRight(detect.context, "useFaceForAvatar")) {// 如果应用权限中使用人脸作为默认头像
                    // 切图保存
                    Bitmap bmp = Utils.getBitmapByPath(detect.context, SDKConfig.TEMP_PATH + "/face.bin");
                    Bitmap avatar = Utils.clipFaceAvatar(detect.context, bmp);
                    Utils.saveBitmap(avatar, phone, 80);
                }
            } else {
                intent.putExtra("isjump2edit", false);
            }
            if (response.optJSONObject("data").optBoolean("need_setemail")) {// 需要跳转到安全邮箱设置
                intent.putExtra("isjump2securemail", true);
            } else {
                intent.putExtra("isjump2securemail", false);
            }
			// 向授权页面传递参数
            intent.putExtra("name", detect.name);
            intent.putExtra("avatar", detect.spareText);
            intent.putExtra("phone", phone);
            // optString on info gives the info object's JSON text.
            intent.putExtra("intent_seruserinfo", response.optJSONObject("data").optString("info"));
            if (!detect.intentUserInfo.equals("")) {
                intent.putExtra("intent_appuserinfo", detect.intentUserInfo);
            }
            if (detect.appUid != null) {
                intent.putExtra("intent_appuid", detect.appUid);
            }
            intent.putExtra("intent_phonenum", phone);
            // Request code 101 identifies Aty_Auth's result, and the captured file is deleted
            // after the start call.
            detect.startActivityForResult(intent, 101);
            if (detect.file.exists()) {
                detect.file.delete();
            }
        }
    }

}
