/*
 * Retry button for ThawFailCallback's 1006 error: it shows loading and requests a new app token;
 * TokenSuccessCallback then reads the cached token and retries thawAccount.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

final    class   RetryTokenClickListener    implements   DialogInterface.OnClickListener {

    /**
     * Package-visible so TokenSuccessCallback can reach the activity as parent.parent.activity.
     */
    ThawFailCallback        parent;

    private final String          account;

    RetryTokenClickListener(ThawFailCallback parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.showLoading("");

        SuperID.requestApptoken(parent.activity.context, new TokenSuccessCallback(this,account), new
                TokenFailCallback(this));
    }
}
