/*
 * Back button of the network-error dialog built by AppAttributesFailCallback. It ends the detect
 * activity with SDKConfig.NETWORKFAIL, so the caller gets that code instead of attribute data.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class AppBackExitListener implements DialogInterface.OnClickListener {
    private AppAttributesFailCallback failCallback;

    AppBackExitListener(AppAttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.failCallback.task.activity.setResult(SDKConfig.NETWORKFAIL);
        this.failCallback.task.activity.finish();
    }
}
