/*
 * Retry button shown after a token failure during face-detect registration. It fetches a new app
 * token and passes the saved phone and password to FaceDetectRetryTokenSuccessCallback, which
 * copies the token into the activity and calls requestToken again.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final class FaceDetectRetryTokenClickListener implements DialogInterface.OnClickListener {

    /**
     * Package-visible so the success callback can reach the activity through owner.owner.detect.
     */
    FaceDetectTokenFailCallback owner;
    private final String phone;
    private final String password;

    FaceDetectRetryTokenClickListener(FaceDetectTokenFailCallback owner, String phone, String password) {
        this.owner = owner;
        this.phone = phone;
        this.password = password;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Uses the activity's context; on success the registration is repeated with the original
        // phone and password.
        SuperID.requestApptoken(owner.detect.context, new FaceDetectRetryTokenSuccessCallback(this, phone, password),
                new FaceDetectRetryTokenFailCallback(this));

    }
}
