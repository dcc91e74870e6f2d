/*
 * Back button of SendVerifyEmailFailCallback's error dialog. It finishes Aty_SecureEmail with
 * SDKConfig.NETWORKFAIL, so the caller learns the verification email was not sent.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class CancelEmailListener implements DialogInterface.OnClickListener {
    private SendVerifyEmailFailCallback verifyCallback;

    CancelEmailListener(SendVerifyEmailFailCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.verifyCallback.activity.setResult(SDKConfig.NETWORKFAIL);
        this.verifyCallback.activity.finish();
    }
}
