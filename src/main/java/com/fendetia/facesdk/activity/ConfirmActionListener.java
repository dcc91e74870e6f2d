/*
 * Confirm button of a dialog built by FaceDetectTokenFailCallback. It records analytics event
 * "303" and calls requestToken on the detect activity with the two strings captured when the
 * dialog was built.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class ConfirmActionListener implements DialogInterface.OnClickListener {
    private FaceDetectTokenFailCallback holder;
    /**
     * Captured at construction and passed unchanged as requestToken's first argument.
     */
    private final String firstText;
    private final String secondText;

    ConfirmActionListener(FaceDetectTokenFailCallback holder, String firstText, String secondText) {
        this.holder = holder;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.detect.eAnalytics.addEvent("303");
        this.holder.detect.requestToken(this.firstText, this.secondText);
    }
}
