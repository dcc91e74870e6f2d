/*
 * Handles a failed attribute request made with the cached app token and device id, the route
 * AttributesRequestTask takes when no access_token is cached. Depending on the status it either
 * shows a retry dialog or finishes the detect activity with a result code.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;

final class AppAttributesFailCallback implements MsdkAppGetAttributes.FailCallback {
    /**
     * Package-visible so the dialog listeners built in onFail can reach task.activity through this
     * callback.
     */
    AttributesRequestTask task;

    AppAttributesFailCallback(AttributesRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onFail(int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.task.activity);
        switch (status) {
            case 1006:
                // The dialog cannot be cancelled, so the user must pick retry
                // (AppRetryTokenListener fetches a new app token) or back (AppBackExitListener
                // finishes with NETWORKFAIL).
                builder.setMessage(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_action_retry"), new AppRetryTokenListener(this)).setNegativeButton(MResource.getIdByName(this.task.activity.getApplication(), "string", "superid_action_back"), new AppBackExitListener(this)).show();
                return;
            case 1016:
                this.task.activity.setResult(117);
                this.task.activity.finish();
                return;
            default:
                // Any other status is passed through unchanged as the activity result.
                this.task.activity.setResult(status);
                this.task.activity.finish();
                return;
        }
    }
}
