/*
 * Success handler for the star-face request on the normal face-detect screen. It hands the
 * response to the caller and closes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetStarFaces;

import org.json.JSONObject;

/**
 * Like the emotion reading: shows the success image, then returns the JSON under "facedata" with
 * result code 112.
 */
final class StarFaceSuccessCallback implements MsdkGetStarFaces.SuccessCallback {
    /**
     * Set once in the constructor and used only to reach the activity.
     */
    private final StarFaceRequestRunnable owner;

    StarFaceSuccessCallback(StarFaceRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject result) {
        owner.detect.showLoadingNext(owner.detect.getString(MResource.getIdByName(owner.detect.getApplication(), "string", "superid_tips_getsuccess")), owner.detect.superid_common_alert_success_img);
        Intent intent = new Intent();
        // String.valueOf gives the JSON text, or "null" if result is null.
        intent.putExtra("facedata", String.valueOf(result));
        // The result code is the same GETEMOTIONRESULT that EmotionSuccessCallback sets, so the
        // result code alone does not show which request produced the data.
        owner.detect.setResult(SDKConfig.GETEMOTIONRESULT, intent);
        owner.detect.finish();
    }
}
