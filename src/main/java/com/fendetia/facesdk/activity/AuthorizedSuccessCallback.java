/*
 * Takes the result of an MsdkAuthorized check and picks the next step for one account: log in,
 * show an auditing notice, open the lock guide, or ask the user to confirm first use. Each call
 * stores a fresh AlertDialog.Builder on the activity. The dialog listeners built here then act on
 * that same activity through the package-visible activity field.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAuthorized;

final class AuthorizedSuccessCallback implements MsdkAuthorized.SuccessCallback {

    /**
     * Package-visible so listeners built with this callback, such as AuditingDialogClickListener,
     * can reach the activity.
     */
    Aty_FaceDetect activity;
    private final String account;

    AuthorizedSuccessCallback(Aty_FaceDetect activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public final void onSuccess(int userNeedRebundle) {
        // The whole method is skipped while the activity is finishing, so no dialog opens on a
        // closing window; a code that matches no case also does nothing.
        if (!activity.isFinishing()) {
            activity.dialogBuilder = new AlertDialog.Builder(activity);

            switch (userNeedRebundle) {
                case SDKConfig.ISAUTHORIZED:
                    // Already authorized: login runs at once and the loading view is left showing.
                    activity.login(account);
                    break;
                case SDKConfig.ONTHAWACCOUNT:
                    activity.eAnalytics.addEvent("403");
                    activity.dialogBuilder
                            .setMessage(MResource.getIdByName(activity.getApplication(),
                            "string", "superid_tips_auditing"))
                            .setCancelable(false)
                            .setNegativeButton(MResource.getIdByName(activity.getApplication(),
                                    "string", "superid_action_sure"),
                                    new AuditingDialogClickListener(this)
                            ).show();
                    break;
                case SDKConfig.ONFREEZEACCOUNT:
                    activity.eAnalytics.addEvent("402");
                    activity.hideLoading(false);
                    activity.showGuideLock(account);
                    break;
                case SDKConfig.NOAUTHORIZED:
                    activity.hideLoading(false);
                    activity.dialogBuilder.setMessage(MResource.getIdByName(activity.getApplication(), "string", "superid_tips_firststart"))
                            .setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_sure"), new ConfirmPathClickListener(this,account))
                            .setNegativeButton(MResource.getIdByName(activity.getApplication(), "string", "superid_action_back"), new CancelResultClickListener(this))
                            .show();
                    break;
            }
        }
    }
}
