/*
 * Handles a failed account-thaw request by its error_code. 1016 ends the activity with result 117,
 * MISSING_USERFACE offers a new face scan, 1006 offers a fresh app token, and any other code
 * offers a login retry. Each call replaces the activity's AlertDialog.Builder. The listeners built
 * here reach the activity through the package-visible activity field.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkThawAccount;

import org.json.JSONObject;

final    class   ThawFailCallback    implements   MsdkThawAccount.FailCallback {

    /**
     * Package-visible so that MissingFaceRetryClickListener, RetryTokenClickListener and the other
     * listeners can read it through their parent.
     */
    Aty_FaceDetect activity;

    private final String          account;

    ThawFailCallback(Aty_FaceDetect activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public final void onFail(JSONObject error) {
        activity.dialogBuilder = new AlertDialog.Builder(activity);

        // optInt reads a missing error_code as 0.
        int error_code = error.optInt("error_code");

        switch (error_code) {
            case 1016:
                activity.eAnalytics.addEvent("409");

                activity.setResult(117);
                activity.finish();
                break;
            // Unlike LoginFailCallback, this case keeps no pendingCode count, and its button
            // rescans in place.
            case SDKConfig.MISSING_USERFACE:
                activity.eAnalytics.addEvent("404");
                activity.hideLoading(false);
                activity.dialogBuilder
                        .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_missingface"))
                        .setCancelable(false)
                        .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_bundlemissingfaceoperate"), new MissingFaceRetryClickListener(this)
                        ).show();
                break;
            case 1006:
                activity.eAnalytics.addEvent("406");
                activity.hideLoading(false);

                // Loading is hidden first, but the dialog is skipped when the activity is already
                // finishing.
                if (!activity.isFinishing()) {
                    activity.dialogBuilder
                            .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"))
                            .setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_retry"), new RetryTokenClickListener(this,account))
                            .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"), new ThawExitClickListener(this))
                            .show();
                }
                break;
            // The default retry goes through RetryThawClickListener, which calls login for the
            // account instead of repeating the thaw request.
            default:
                activity.eAnalytics.addEvent("410");
                activity.hideLoading(false);

                if (!activity.isFinishing()) {
                    activity.dialogBuilder
                            .setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_neterror"))
                            .setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_retry"), new RetryThawClickListener(this,account))
                            .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"), new ThawBackClickListener(this))
                            .show();
                }
                break;
        }
    }
}
