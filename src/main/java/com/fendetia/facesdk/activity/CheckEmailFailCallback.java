/*
 * Failure handler for the secure-email check in Aty_SecureEmail. Its onFail takes no action, and
 * the constructor keeps no reference.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkCheckSecureEmail;

final class CheckEmailFailCallback implements MsdkCheckSecureEmail.FailCallback {
    CheckEmailFailCallback(Aty_SecureEmail aty_SecureEmail) {
    }

    @Override
    public final void onFail(int status) {
    }
}
