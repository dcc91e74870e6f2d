/*
 * Sure button of the auditing dialog from AttributesFailCallback. It finishes the detect activity
 * with SDKConfig.ONTHAW_ACCOUNT, so the caller receives that code as the result.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class AuditExitListener implements DialogInterface.OnClickListener {
    private AttributesFailCallback failCallback;

    AuditExitListener(AttributesFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.failCallback.task.activity.setResult(SDKConfig.ONTHAW_ACCOUNT);
        this.failCallback.task.activity.finish();
    }
}
