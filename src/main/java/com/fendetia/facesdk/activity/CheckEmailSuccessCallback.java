package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

import org.json.JSONObject;

/**
 * Shows the email state reported by the server.
 */
final class CheckEmailSuccessCallback implements MsdkCheckSecureEmail.SuccessCallback {
    private Aty_SecureEmail activity;

    CheckEmailSuccessCallback(Aty_SecureEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        this.activity.hideloading(false);
        this.activity.emailContainer.setVisibility(0);
        // A verified email shows the bound view; otherwise an address that is set but unverified
        // prefills the setup input.
        if (json.optBoolean("isVerified")) {
            this.activity.emailText.setText(json.optString("email"));
            this.activity.showEmailBinded();
            return;
        }
        if (json.optBoolean("isSet")) {
            this.activity.emailInput.setText(json.optString("email"));
        }
        this.activity.showEmailSetup();
    }
}
