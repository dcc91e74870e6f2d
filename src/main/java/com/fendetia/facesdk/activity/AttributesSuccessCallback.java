/*
 * Called after the access-token attribute request succeeds. It shows the success tip, puts the
 * response JSON text in the "facedata" extra with result GETEMOTIONRESULT, and finishes the detect
 * activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

final class AttributesSuccessCallback implements MsdkGetAttributes.SuccessCallback {
    private AttributesRequestTask task;

    AttributesSuccessCallback(AttributesRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(JSONObject json) throws JSONException {
        this.task.activity.showLoadingNext(this.task.activity.getString(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_tips_getsuccess")), this.task.activity.superid_common_alert_success_img);
        Intent intent = new Intent();
        // String.valueOf yields the JSON text, or "null" when json is null.
        intent.putExtra("facedata", String.valueOf(json));
        this.task.activity.setResult(SDKConfig.GETEMOTIONRESULT, intent);
        this.task.activity.finish();
    }
}
