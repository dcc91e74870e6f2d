/*
 * Failure callback for the app-token request made in RetryTokenClickListener; its constructor and
 * onFail have empty bodies.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final    class   TokenFailCallback  implements   SuperID.FailCallback {

    TokenFailCallback(RetryTokenClickListener parent) {

    }

    public final void onFail() {

    }
}
