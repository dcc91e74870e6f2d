/*
 * Reports a thaw-account request that produced no body as a JSON object holding only error_code
 * 1000. This is the same JSONObject form the fail callback receives for server errors, so one
 * handler can read both cases.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

final class ThawAccountFailRelay implements HttpRequest.FailCallback {
    private final MsdkThawAccount.FailCallback failCallback;

    ThawAccountFailRelay(MsdkThawAccount account, MsdkThawAccount.FailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public final void onFail() {
        try {
            JSONObject error = new JSONObject("{error_code: 1000}");
            if (this.failCallback != null) {
                this.failCallback.onFail(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
