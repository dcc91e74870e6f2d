package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

final class CameraErrorDismissListener2 implements DialogInterface.OnClickListener {

    private CameraErrorListener owner;

    CameraErrorDismissListener2(CameraErrorListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // No setResult here, so the caller gets the default canceled result.
        owner.features.finish();
    }
}
