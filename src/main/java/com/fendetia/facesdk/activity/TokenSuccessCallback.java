/*
 * Once a new app token is issued, reloads app_token from Cache into the activity and then calls
 * thawAccount for the account; the token is read from Cache, not from the onSuccess argument.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final    class   TokenSuccessCallback   implements   SuperID.SuccessCallback {

    private RetryTokenClickListener parent;

    private final String          account;

    TokenSuccessCallback(RetryTokenClickListener parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    public final void onSuccess(String token) {
        parent.parent.activity.app_token =
                Cache.getCached(parent.parent.activity.context, "app_token");
        parent.parent.activity.thawAccount(account);
    }
}
