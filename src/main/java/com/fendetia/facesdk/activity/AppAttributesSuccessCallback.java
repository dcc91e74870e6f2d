/*
 * Called after the app-token attribute request succeeds. It shows the success tip with the success
 * image, returns the response as JSON text under the "facedata" extra with result
 * GETEMOTIONRESULT, and finishes the detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

final class AppAttributesSuccessCallback implements MsdkAppGetAttributes.SuccessCallback {
    private AttributesRequestTask task;

    AppAttributesSuccessCallback(AttributesRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(JSONObject json) throws JSONException {
        this.task.activity.showLoadingNext(this.task.activity.getString(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_tips_getsuccess")), this.task.activity.superid_common_alert_success_img);
        Intent intent = new Intent();
        // String.valueOf turns a null response into the text "null" instead of throwing.
        intent.putExtra("facedata", String.valueOf(json));
        this.task.activity.setResult(SDKConfig.GETEMOTIONRESULT, intent);
        this.task.activity.finish();
    }
}
