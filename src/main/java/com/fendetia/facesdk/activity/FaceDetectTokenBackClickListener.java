/*
 * Back button of the dialog built by FaceDetectTokenFailCallback; it leaves the face-detect screen
 * with the network-failure result instead of retrying.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class FaceDetectTokenBackClickListener implements DialogInterface.OnClickListener {

    private FaceDetectTokenFailCallback owner;

    FaceDetectTokenBackClickListener(FaceDetectTokenFailCallback owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Result 106 must come before finish(), or the caller sees the default canceled result.
        owner.detect.setResult(SDKConfig.NETWORKFAIL);
        owner.detect.finish();
    }

}
