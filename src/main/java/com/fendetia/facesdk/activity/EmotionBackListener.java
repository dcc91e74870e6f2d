/*
 * Back button of the emotion network-error dialog. A click ends the normal face-detect activity
 * with the NETWORKFAIL result.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class EmotionBackListener implements DialogInterface.OnClickListener {

    private EmotionFailCallback owner;

    EmotionBackListener(EmotionFailCallback owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {

        // owner.owner reaches the activity through EmotionFailCallback and its
        // EmotionRequestRunnable.
        owner.owner.detect.setResult(SDKConfig.NETWORKFAIL);
        owner.owner.detect.finish();
    }

}
