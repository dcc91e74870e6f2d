/*
 * Failure handler for the app-token retry started by AppRetryTokenListener. Its onFail takes no
 * action, and the constructor keeps no reference.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

final class AppRetryTokenFailCallback implements SuperID.FailCallback {
    AppRetryTokenFailCallback(AppRetryTokenListener appRetryTokenListener) {
    }

    @Override
    public final void onFail() {
    }
}
