package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class EmotionBackListener implements DialogInterface.OnClickListener {

    private EmotionFailCallback owner;

    EmotionBackListener(EmotionFailCallback t) {
        this.owner = t;
    }

    public final void onClick(DialogInterface dialog, int which) {

        // Result 106 is set before finish() so the caller receives it.
        owner.owner.detect.setResult(106);
        owner.owner.detect.finish();
    }

}
