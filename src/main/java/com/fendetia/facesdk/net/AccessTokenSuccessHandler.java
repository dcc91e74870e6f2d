/*
 * Decodes the JSON body of the access-token request. When "status" equals RESULT_STATUS_SUCCESS,
 * the nested "data" object goes to the success callback. Otherwise "error_code" picks the fail
 * code: 1011 and 1016 pass through unchanged, and every other value, including a missing code read
 * as 0 by optInt, is reported as OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class AccessTokenSuccessHandler implements HttpRequest.SuccessCallback {
    private final MsdkAccessToken.FailCallback failCallback;
    private final MsdkAccessToken.SuccessCallback successCallback;

    AccessTokenSuccessHandler(MsdkAccessToken token, MsdkAccessToken.SuccessCallback successCallback, MsdkAccessToken.FailCallback failCallback) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
                if (this.successCallback != null) {
                    // optJSONObject gives null when "data" is absent or not an object, so the
                    // success callback must accept null.
                    this.successCallback.onSuccess(data.optJSONObject("data"));
                }
            } else {
                switch (data.optInt("error_code")) {
                    case 1011:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(1011);
                            return;
                        }
                        return;
                    case 1016:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(1016);
                            return;
                        }
                        return;
                    default:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(SDKConfig.OTHER_ERROR);
                            return;
                        }
                        return;
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON reaches neither callback and is only logged.
            e.printStackTrace();
        }
    }
}
