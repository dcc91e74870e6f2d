/*
 * Dialog button handler reached through RebundleAccountSuccessCallback's activity field: it logs
 * event "307", sets REQUESTREBUNDLE_SUCCESS as the result and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final   class   RebundleDialogClickListener implements DialogInterface.OnClickListener {


    private RebundleAccountSuccessCallback parent;

    RebundleDialogClickListener(RebundleAccountSuccessCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("307");
        parent.activity.setResult(SDKConfig.REQUESTREBUNDLE_SUCCESS);
        parent.activity.finish();
    }
}
