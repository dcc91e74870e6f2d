/*
 * Handles failures of the attribute request made with a cached access_token. Each status leads to
 * one of three outcomes: a dialog, a delayed finish, or an immediate finish of the detect activity
 * with a result code. The helper listeners and DelayedFinishTask reach the activity through the
 * package-visible task field.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAttributes;

final class AttributesFailCallback implements MsdkGetAttributes.FailCallback {
    AttributesRequestTask task;

    AttributesFailCallback(AttributesRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onFail(int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.task.activity);
        switch (status) {
            case 1006:
                // The dialog cannot be cancelled. Retry goes through RetryTokenListener to get a
                // new app token, and back finishes with NETWORKFAIL through BackExitListener.
                builder.setMessage(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_action_retry"), new RetryTokenListener(this)).setNegativeButton(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_action_back"), new BackExitListener(this)).show();
                return;
            case 1016:
                this.task.activity.setResult(117);
                this.task.activity.finish();
                return;
            case SDKConfig.ONFREEZEACCOUNT:
                // The frozen-account tip appears with the fail image. The finish is posted 500 ms
                // later, so the tip is on screen briefly before the activity closes.
                this.task.activity.showLoadingNext(this.task.activity.getString(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_tips_accounthasbeenfrozen")), this.task.activity.superid_common_alert_fail_img);
                // DelayedFinishTask sets ONFREEZE_ACCOUNT as the result, which is a different
                // constant from the ONFREEZEACCOUNT case label.
                this.task.activity.handler.postDelayed(new DelayedFinishTask(this), 500);
                return;
            case SDKConfig.ONTHAWACCOUNT:
                // This dialog has only a sure button; AuditExitListener then finishes the activity
                // with ONTHAW_ACCOUNT.
                builder.setMessage(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_tips_auditing")).setCancelable(false).setNegativeButton(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_action_sure"), new AuditExitListener(this)).show();
                return;
            default:
                // Statuses without their own case are returned unchanged as the activity result.
                this.task.activity.setResult(status);
                this.task.activity.finish();
                return;
        }
    }
}
