/*
 * Button handler for the auditing dialog built by AuthorizedSuccessCallback: it logs analytics
 * event "305", sets the ONTHAW_ACCOUNT result and finishes the face-detect activity through the
 * parent's activity field.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final   class AuditingDialogClickListener implements DialogInterface.OnClickListener {

    private AuthorizedSuccessCallback parent;

    AuditingDialogClickListener(AuthorizedSuccessCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("305");
        parent.activity.setResult(SDKConfig.ONTHAW_ACCOUNT);
        parent.activity.finish();
    }
}
