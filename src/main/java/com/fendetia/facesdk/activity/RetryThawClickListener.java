/*
 * Retry button of ThawFailCallback's default error dialog: it logs "303", shows loading and calls
 * login for the same account, not thawAccount.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final    class   RetryThawClickListener    implements   DialogInterface.OnClickListener {

    private ThawFailCallback           parent;

    private final String         account;

    RetryThawClickListener(ThawFailCallback parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("303");

        parent.activity.showLoading("");

        parent.activity.login(account);
    }
}
