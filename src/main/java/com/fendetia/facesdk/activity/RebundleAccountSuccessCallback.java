/*
 * Success handler for MsdkRebundleAccount. It logs the event and resource_id, then, if the
 * face-detect screen is still open, hides the loading view and shows a confirm-only dialog.
 * RebundleDialogClickListener receives this callback and reaches the screen through the activity
 * field.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

final class RebundleAccountSuccessCallback implements MsdkRebundleAccount.SuccessCallback {

    /**
     * Package-visible so RebundleDialogClickListener can reach the activity through it.
     */
    Aty_FaceDetect activity;

    RebundleAccountSuccessCallback(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    /**
     * Analytics are recorded even when the activity is finishing; only the dialog is skipped.
     */
    public final void onSuccess(JSONObject data) {
        activity.eAnalytics.addEvent("196");
        // optString yields "" when resource_id is absent, so an empty id is recorded rather than
        // skipped.
        activity.eAnalytics.addResourceid(data.optString("resource_id"));

        if (!this.activity.isFinishing()) {
            activity.hideLoading(false);
            // The dialog cannot be cancelled, so its confirm button, which finishes with result
            // 122, is the only way out.
            activity.dialogBuilder
                    .setMessage(MResource.getIdByName(activity.getApplication(),
                            "string", "superid_tips_rebundleapplication"))
                    .setCancelable(false)
                    .setPositiveButton(MResource.getIdByName(activity.getApplication(),
                            "string", "superid_action_sure"), new
                            RebundleDialogClickListener(this)).show();
        }
    }
}
