/*
 * Cancel button of a dialog raised by FaceDetectTokenFailCallback. It records analytics event
 * "304" on the detect activity, then finishes it with SDKConfig.NETWORKFAIL as the result.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class CancelResultListener implements DialogInterface.OnClickListener {
    private FaceDetectTokenFailCallback holder;

    CancelResultListener(FaceDetectTokenFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.detect.eAnalytics.addEvent("304");
        this.holder.detect.setResult(SDKConfig.NETWORKFAIL);
        this.holder.detect.finish();
    }
}
