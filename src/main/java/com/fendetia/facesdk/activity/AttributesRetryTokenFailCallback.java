/*
 * Failure half of the token refresh behind RetryTokenListener; its success half retries
 * getCommonEmotion.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * Token failure is ignored; the screen stays open and no result is set.
 */
final class AttributesRetryTokenFailCallback implements SuperID.FailCallback {
    AttributesRetryTokenFailCallback(RetryTokenListener retryTokenListener) {
    }

    @Override
    public final void onFail() {
    }
}
