/*
 * Reissues the token request, reading accountName and verifyCode from the activity when it runs
 * rather than when it was posted.
 */
package com.fendetia.facesdk.activity;

final class RetryCompareRunnable implements Runnable {
    private FaceDetectTokenFailCallback owner;

    RetryCompareRunnable(FaceDetectTokenFailCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.detect.requestToken(owner.detect.accountName, owner.detect.verifyCode);
    }
}
