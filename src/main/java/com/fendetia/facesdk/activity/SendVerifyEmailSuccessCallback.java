/*
 * Updates Aty_SecureEmail after a verification email is sent. The edit box and its clear button
 * are replaced by a read-only display of the address. The tip and button text change, and the
 * not-received hint appears.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

import org.json.JSONObject;

final class SendVerifyEmailSuccessCallback implements MsdkSendSecureEmailVerify.SuccessCallback {
    private Aty_SecureEmail activity;
    /**
     * Shown as the sent-to address, because the server response is not read.
     */
    private final String email;

    SendVerifyEmailSuccessCallback(Aty_SecureEmail activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        this.activity.hideloading(false);
        // The save button is enabled again and relabelled with superid_aciton_closeview, so after
        // this it acts as the close button for the view.
        this.activity.saveMailButton.setEnabled(true);
        this.activity.emailEdit.setVisibility(View.GONE);
        this.activity.emailClearButton.setVisibility(View.GONE);
        this.activity.secureEmailText.setVisibility(View.VISIBLE);
        this.activity.secureEmailText.setText(this.email);
        this.activity.tipsSecure.setText(MResource.getIdByName(this.activity.getApplication(), "string", "superid_tips_secureemailtextb"));
        this.activity.saveMailButton.setText(MResource.getIdByName(this.activity.getApplication(), "string", "superid_aciton_closeview"));
        // The not-received hint only appears after a successful send.
        this.activity.notReceiveMailText.setVisibility(View.VISIBLE);
    }
}
