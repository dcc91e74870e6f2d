/*
 * Back button of ThawFailCallback's 1006 dialog: it sets NETWORKFAIL and finishes, and unlike
 * ThawBackClickListener it logs no analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final    class   ThawExitClickListener    implements   DialogInterface.OnClickListener {

    private ThawFailCallback    parent;

    ThawExitClickListener(ThawFailCallback parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.setResult(SDKConfig.NETWORKFAIL);
        parent.activity.finish();
    }
}
