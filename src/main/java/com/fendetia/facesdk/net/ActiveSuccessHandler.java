/*
 * Parses the activation response and hands the whole JSON object to the success callback without
 * checking status or error_code, leaving that judgement to the callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

final class ActiveSuccessHandler implements HttpRequest.SuccessCallback {
    private final MsdkActive.SuccessCallback successCallback;

    ActiveSuccessHandler(MsdkActive active, MsdkActive.SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (this.successCallback != null) {
                this.successCallback.onSuccess(data);
            }
        } catch (JSONException e) {
            // A non-JSON body reaches no callback and is only logged.
            e.printStackTrace();
        }
    }
}
