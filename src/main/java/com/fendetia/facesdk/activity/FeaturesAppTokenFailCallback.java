/*
 * Failure half of the token fetch started by ApptokenRetryListener; its success half reruns
 * requestAttributes.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

/**
 * No fresh app token for the features screen: the retry dialog stays the user's only way on.
 */
final class FeaturesAppTokenFailCallback implements SuperID.FailCallback {

    FeaturesAppTokenFailCallback(ApptokenRetryListener retryListener) {
    }

    public final void onFail() {
    }
}
