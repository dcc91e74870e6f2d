/*
 * Back button of ThawFailCallback's default error dialog: it logs event "304", sets NETWORKFAIL as
 * the activity result and finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final    class   ThawBackClickListener    implements   DialogInterface.OnClickListener {

    private ThawFailCallback    parent;

    ThawBackClickListener(ThawFailCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("304");

        parent.activity.setResult(SDKConfig.NETWORKFAIL);
        parent.activity.finish();
    }
}
