/*
 * On a successful thaw submission, logs event "195" and shows the unfreeze-submitted message with
 * the success image. It then posts ThawFinishRunnable to run 300 ms later, so the message shows
 * before the activity finishes.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount;

import org.json.JSONObject;

final class ThawSuccessCallback implements MsdkThawAccount.SuccessCallback {

    Aty_FaceDetect activity;

    ThawSuccessCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    public final void onSuccess(JSONObject data) {
        activity.eAnalytics.addEvent("195");

        activity.showLoadingNext(
                activity.getString(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_unfreezesubmit")),
                activity.superid_common_alert_success_img
        );
        activity.handler.postDelayed(new ThawFinishRunnable(this), 300);
    }
}
