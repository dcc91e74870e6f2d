package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * Token failure is ignored; the screen stays open and no result is set.
 */
final class RetryTokenFailCallback3 implements SuperID.FailCallback {
    RetryTokenFailCallback3(RetryTokenListener retryTokenListener) {
    }

    @Override
    public final void onFail() {
    }
}
