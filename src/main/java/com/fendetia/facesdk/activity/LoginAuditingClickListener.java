/*
 * Sure-button handler for the auditing dialog that LoginFailCallback shows for ONTHAWACCOUNT
 * errors: it logs event "305", sets the ONTHAW_ACCOUNT result and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final    class   LoginAuditingClickListener    implements   DialogInterface.OnClickListener {


    private LoginFailCallback   parent;

    LoginAuditingClickListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("305");
        parent.activity.setResult(SDKConfig.ONTHAW_ACCOUNT);
        parent.activity.finish();
    }
}
