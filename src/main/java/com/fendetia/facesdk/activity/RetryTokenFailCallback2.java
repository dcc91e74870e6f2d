package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class RetryTokenFailCallback2 implements SuperID.FailCallback {

    RetryTokenFailCallback2(RetryTokenClickListener3 owner2) {
    }

    /**
     * A failed token refresh does nothing here.
     */
    public final void onFail() {
    }

}
