/*
 * Handles a failed request to send a secure-email verification from Aty_SecureEmail. Statuses 1011
 * and 1016 finish the activity with result 117. Any other status shows a dialog where retry sends
 * to the same address again and back finishes with NETWORKFAIL.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

final class SendVerifyEmailFailCallback implements MsdkSendSecureEmailVerify.FailCallback {
    /**
     * Package-visible because CancelEmailListener and RetrySendEmailListener reach the activity
     * through it.
     */
    Aty_SecureEmail activity;
    /**
     * Kept so RetrySendEmailListener can resend to the address the user entered.
     */
    private final String email;

    SendVerifyEmailFailCallback(Aty_SecureEmail activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onFail(int status) {
        // Loading is hidden before any branch, so neither finishing nor the dialog leaves the
        // spinner showing.
        this.activity.hideloading(false);
        switch (status) {
            case 1011:
                this.activity.setResult(117);
                this.activity.finish();
                return;
            case 1016:
                this.activity.setResult(117);
                this.activity.finish();
                return;
            default:
                this.activity.hideloading(false);
                // The dialog cannot be cancelled, so the user must choose retry or back.
                new AlertDialog.Builder(this.activity).setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_retry"), new RetrySendEmailListener(this, this.email)).setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "superid_action_back"), new CancelEmailListener(this)).show();
                return;
        }
    }
}
