/*
 * Decodes the uid-authorization response into either an authorization state for the success
 * callback or an error code for the fail callback. A successful status with data.authorized true
 * first caches the access token and its expiry, then reports ISAUTHORIZED, while false reports
 * NOAUTHORIZED. Error codes are mapped in the switch, and a user who does not exist counts as
 * NOAUTHORIZED rather than as a failure.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class UidAuthorizedSuccessHandler implements HttpRequest.SuccessCallback {
    private final Context context;
    private final MsdkUidAuthorized.FailCallback failCallback;
    private final MsdkUidAuthorized.SuccessCallback successCallback;

    UidAuthorizedSuccessHandler(MsdkUidAuthorized authorized, Context context, MsdkUidAuthorized.SuccessCallback successCallback, MsdkUidAuthorized.FailCallback failCallback) {
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
                JSONObject data = json.optJSONObject("data");
                // optBoolean reads a missing authorized key as false, so such a response reports
                // NOAUTHORIZED and caches nothing.
                if (data.optBoolean("authorized")) {
                    Cache.saveCached(this.context, "access_token", data.optString("access_token"));
                    // The expiry comes from the top-level object, not from data. When it is
                    // absent, optInt passes 0 to the cache.
                    Cache.saveIntCached(this.context, "access_token_expired", json.optInt("access_token_expired"));
                    if (this.successCallback != null) {
                        this.successCallback.onSuccess(SDKConfig.ISAUTHORIZED);
                    }
                } else if (this.successCallback != null) {
                    this.successCallback.onSuccess(SDKConfig.NOAUTHORIZED);
                }
            } else {
                switch (json.optInt("error_code")) {
                    case SDKConfig.INVALID_PARAMETER:
                        // A 1002 with any other message becomes 1000.
                        if (this.failCallback != null) {
                            this.failCallback.onFail(json.optString("message").equals("invalid \"app_token\"") ? SDKConfig.APPTOKENERROR : SDKConfig.OTHER_ERROR);
                        }
                        return;
                    // This case goes to successCallback, so it is silent when only a fail callback
                    // was given.
                    case SDKConfig.USER_NOTEXIST:
                        if (this.successCallback != null) {
                            this.successCallback.onSuccess(SDKConfig.NOAUTHORIZED);
                            return;
                        }
                        return;
                    case 1006:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(1006);
                            return;
                        }
                        return;
                    // 1016 is translated to 117 before it reaches the callback, while 1006 above
                    // passes through unchanged.
                    case 1016:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(117);
                            return;
                        }
                        return;
                    // Any other code, including a missing error_code read as 0, becomes
                    // OTHER_ERROR.
                    default:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(SDKConfig.OTHER_ERROR);
                            return;
                        }
                        return;
                }
            }
        } catch (JSONException e) {
            // A non-JSON body reaches neither callback, and no cache entry is written.
            e.printStackTrace();
        }
    }
}
