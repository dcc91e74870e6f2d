/*
 * Close button of an Aty_FaceEmotion error dialog. It finishes the activity with
 * SDKConfig.NETWORKFAIL as the result code.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class CloseResultListener implements DialogInterface.OnClickListener {
    private Aty_FaceEmotion activity;

    CloseResultListener(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.setResult(SDKConfig.NETWORKFAIL);
        this.activity.finish();
    }
}
