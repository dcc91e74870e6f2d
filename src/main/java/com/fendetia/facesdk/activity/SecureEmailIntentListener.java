/*
 * Positive button of an Aty_Auth dialog. It records analytics event "313", cancels the dialog, and
 * opens Aty_SecureEmail with the "type" extra set to "notsetemail".
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class SecureEmailIntentListener implements DialogInterface.OnClickListener {
    private Aty_Auth activity;

    SecureEmailIntentListener(Aty_Auth activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.eAnalytics.addEvent("313");
        dialog.cancel();
        Intent intent = new Intent(this.activity, Aty_SecureEmail.class);
        intent.putExtra("type", "notsetemail");
        this.activity.startActivity(intent);
    }
}
