package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

/**
 * Back button of the app-level network error dialog; closes with result code 106.
 */
final class AppBackExitListener implements DialogInterface.OnClickListener {
    private AppAttributesFailCallback failCallback;

    AppBackExitListener(AppAttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.failCallback.task.activity.setResult(106);
        this.failCallback.task.activity.finish();
    }
}
