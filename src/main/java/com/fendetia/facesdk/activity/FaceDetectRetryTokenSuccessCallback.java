/*
 * Success half of the token fetch started by FaceDetectRetryTokenClickListener; it holds the phone
 * and password of the failed attempt.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

final class FaceDetectRetryTokenSuccessCallback implements SuperID.SuccessCallback {

    private FaceDetectRetryTokenClickListener owner;
    private final String phone;
    private final String password;

    FaceDetectRetryTokenSuccessCallback(FaceDetectRetryTokenClickListener owner, String phone, String password) {
        this.owner = owner;
        this.phone = phone;
        this.password = password;
    }

    public final void onSuccess(String response) {
        // Copies the refreshed token from the cache into the activity before registerUser runs
        // again with the saved phone and password.
        owner.owner.detect.app_token = Cache.getCached(owner.owner.detect.context, "app_token");
        owner.owner.detect.requestToken(phone, password);
    }

}
