/*
 * On a successful emotion request, shows the success image on the normal face-detect screen,
 * returns the response to the caller and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetEmotion;

import org.json.JSONException;
import org.json.JSONObject;

final class EmotionSuccessCallback implements MsdkGetEmotion.SuccessCallback {

    private EmotionRequestRunnable owner;

    EmotionSuccessCallback(EmotionRequestRunnable owner) {
        this.owner = owner;
    }

    public final void onSuccess(JSONObject result) throws JSONException {
        owner.detect.showLoadingNext(owner.detect.getString(MResource.getIdByName(owner.detect.getApplication(), "string", "superid_tips_getsuccess")), owner.detect.superid_common_alert_success_img);
        Intent intent = new Intent();
        // String.valueOf turns the JSONObject into its JSON text, or "null" for a null result. The
        // caller reads that text from the facedata extra under the GETEMOTIONRESULT result code.
        intent.putExtra("facedata", String.valueOf(result));
        owner.detect.setResult(SDKConfig.GETEMOTIONRESULT, intent);
        owner.detect.finish();
    }

}
