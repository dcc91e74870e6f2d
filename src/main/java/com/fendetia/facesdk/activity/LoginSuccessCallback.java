/*
 * Completes a successful login. It logs event "199" and the response's resource_id, shows the
 * success message and deletes the activity's file if present. It then returns LOGINSUCCESS with
 * uid, superiddata and phone extras and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

/**
 * Callback for a successful login.
 */
final   class   LoginSuccessCallback   implements   MsdkLogin.SuccessCallback {

    private final String          account;

    private Aty_FaceDetect  activity;

    LoginSuccessCallback(Aty_FaceDetect activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public final void onSuccess(JSONObject data) {
        activity.eAnalytics.addEvent("199");
        // Assumes the response holds a data object, since both resource_id and info are read from
        // it.
        activity.eAnalytics.addResourceid(data.optJSONObject("data").optString("resource_id"));
        activity.showLoadingNext(activity.getString(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_loginsuccess")),
                activity.superid_common_alert_success_img);

        if(activity.file.exists()) {
            activity.file.delete();
        }

        Intent intent = new Intent();
        // uid comes from Cache and not from the response, while superiddata is the data.info
        // string.
        intent.putExtra("uid", Cache.getCached(activity.context, "uid"));

        intent.putExtra("superiddata",data.optJSONObject("data").optString("info"));
        intent.putExtra("phone",account);
        activity.setResult(SDKConfig.LOGINSUCCESS, intent);
        activity.finish();
    }
}
