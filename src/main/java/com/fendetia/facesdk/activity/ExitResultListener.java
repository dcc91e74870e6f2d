/*
 * Exit button of a dialog from FaceDetectTokenFailCallback. It records analytics event "317" and
 * finishes the detect activity with SDKConfig.SUPERIDEXIST as the result.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class ExitResultListener implements DialogInterface.OnClickListener {
    private FaceDetectTokenFailCallback holder;

    ExitResultListener(FaceDetectTokenFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.detect.eAnalytics.addEvent("317");
        this.holder.detect.setResult(SDKConfig.SUPERIDEXIST);
        this.holder.detect.finish();
    }
}
