/*
 * Retry button of the default login-error dialog: it logs event "303", shows the loading view,
 * then calls login again with the account kept from LoginFailCallback.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final    class   LoginRetryClickListener    implements   DialogInterface.OnClickListener {

    private LoginFailCallback       parent;

    private final String          account;

    LoginRetryClickListener(LoginFailCallback parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.eAnalytics.addEvent("303");
        parent.activity.showLoading("");

        parent.activity.login(account);
    }
}
