/*
 * Decodes the thaw-account response. On RESULT_STATUS_SUCCESS the nested "data" object goes to the
 * success callback. On any other status the whole response object, with its error_code and
 * message, goes to the fail callback.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class ThawAccountSuccessRelay implements HttpRequest.SuccessCallback {
    private final MsdkThawAccount.FailCallback failCallback;
    private final MsdkThawAccount.SuccessCallback successCallback;

    ThawAccountSuccessRelay(MsdkThawAccount account, MsdkThawAccount.SuccessCallback successCallback, MsdkThawAccount.FailCallback failCallback) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
                // optJSONObject returns null when "data" is missing, so the success callback may
                // get null.
                JSONObject d = data.optJSONObject("data");
                if (this.successCallback != null) {
                    this.successCallback.onSuccess(d);
                }
            } else if (this.failCallback != null) {
                this.failCallback.onFail(data);
            }
        } catch (JSONException e) {
            // A non-JSON body reaches neither callback.
            e.printStackTrace();
        }
    }
}
