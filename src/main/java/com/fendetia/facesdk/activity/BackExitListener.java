package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

/**
 * Back button of the network error dialog; closes with result code 106.
 */
final class BackExitListener implements DialogInterface.OnClickListener {
    private AttributesFailCallback failCallback;

    BackExitListener(AttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.failCallback.task.activity.setResult(106);
        this.failCallback.task.activity.finish();
    }
}
