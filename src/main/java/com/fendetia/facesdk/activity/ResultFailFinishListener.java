/*
 * Button of a dialog from EmotionFailCallback. It finishes the activity reached through
 * owner.detect with SDKConfig.ONTHAW_ACCOUNT as the result code.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

final class ResultFailFinishListener implements DialogInterface.OnClickListener {
    private EmotionFailCallback holder;

    ResultFailFinishListener(EmotionFailCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.holder.owner.detect.setResult(SDKConfig.ONTHAW_ACCOUNT);
        this.holder.owner.detect.finish();
    }
}
