/*
 * Back-button handler for a dialog built by RebundleAccountFailCallback: it logs event "304", sets
 * the NETWORKFAIL result and finishes the face-detect activity reached through the parent's
 * detectActivity field.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final    class   ExitDialogClickListener implements DialogInterface.OnClickListener {

    private  RebundleAccountFailCallback parent;

    ExitDialogClickListener(RebundleAccountFailCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.detectActivity.eAnalytics.addEvent("304");
        parent.detectActivity.setResult(SDKConfig.NETWORKFAIL);
        parent.detectActivity.finish();
    }
}
