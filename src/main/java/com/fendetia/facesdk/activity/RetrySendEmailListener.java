/*
 * Retry button of SendVerifyEmailFailCallback's error dialog. It calls sendVerifyEmail on
 * Aty_SecureEmail again with the same address captured when the dialog was built.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class RetrySendEmailListener implements DialogInterface.OnClickListener {
    private final String email;
    private SendVerifyEmailFailCallback verifyCallback;

    RetrySendEmailListener(SendVerifyEmailFailCallback verifyCallback, String email) {
        this.verifyCallback = verifyCallback;
        this.email = email;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.verifyCallback.activity.sendVerifyEmail(this.email);
    }
}
