/*
 * Back-button handler for the generic error dialog in LoginFailCallback: it logs event "304",
 * returns NETWORKFAIL as the activity result and finishes the face-detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final    class   LoginExitClickListener    implements   DialogInterface.OnClickListener {


    private LoginFailCallback   parent;

    LoginExitClickListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("304");
        parent.activity.setResult(SDKConfig.NETWORKFAIL);
        parent.activity.finish();
    }
}
