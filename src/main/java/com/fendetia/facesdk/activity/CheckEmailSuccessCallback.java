/*
 * Applies the secure-email check result to Aty_SecureEmail. It hides loading, reveals the secure
 * layout, then shows either the verified address or the not-set tips.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

import org.json.JSONObject;

final class CheckEmailSuccessCallback implements MsdkCheckSecureEmail.SuccessCallback {
    private Aty_SecureEmail activity;

    CheckEmailSuccessCallback(Aty_SecureEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        this.activity.hideloading(false);
        this.activity.secureLayout.setVisibility(View.VISIBLE);
        // A verified email takes priority: it is displayed, the set-email view is shown, and the
        // method returns before the not-set tips.
        if (json.optBoolean("isVerified")) {
            this.activity.secureEmailText.setText(json.optString("email"));
            Aty_SecureEmail.showSetEmail(this.activity);
            return;
        }
        if (json.optBoolean("isSet")) {
            // An address that is set but not verified is prefilled for editing. optString gives ""
            // if the key is absent.
            this.activity.emailEdit.setText(json.optString("email"));
        }
        this.activity.showNotSetEmailTips();
    }
}
