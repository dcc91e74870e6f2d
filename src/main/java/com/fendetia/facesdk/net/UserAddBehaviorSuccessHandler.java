/*
 * Decodes the response to a user-behavior request. RESULT_STATUS_SUCCESS caches
 * access_token_expired and reports RESULT_STATUS_SUCCESS to the success callback. Other statuses
 * turn error_code into a fail code: the invalid-access-token message and 1007 clear the cached
 * access token first, 1006 and 1007 pass through, 1016 becomes 117, and any other code, including
 * a missing one read as 0, becomes OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class UserAddBehaviorSuccessHandler implements HttpRequest.SuccessCallback {
    private final Context context;
    private final MsdkUserAddBehavior.FailCallback failCallback;
    private final MsdkUserAddBehavior.SuccessCallback successCallback;

    UserAddBehaviorSuccessHandler(MsdkUserAddBehavior behavior, Context context, MsdkUserAddBehavior.SuccessCallback successCallback, MsdkUserAddBehavior.FailCallback failCallback) {
        this.context = context;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
                // A response without access_token_expired makes optInt yield 0, and that 0 is what
                // the cache receives.
                Cache.saveIntCached(this.context, "access_token_expired", data.optInt("access_token_expired"));
                if (this.successCallback != null) {
                    this.successCallback.onSuccess(SDKConfig.RESULT_STATUS_SUCCESS);
                }
            } else {
                // Only failCallback hears about errors. Every non-success status is dropped when
                // no fail callback was given.
                switch (data.optInt("error_code")) {
                    // 1002 is split by message. An invalid access token clears the cached token
                    // and expiry, then reports 116. An invalid app token reports 115. Any other
                    // message reports 1000.
                    case SDKConfig.INVALID_PARAMETER:
                        // Because the cache removal is inside this null check, a rejected access
                        // token stays cached when no fail callback is set.
                        if (this.failCallback != null) {
                            if (data.optString("message").equals("invalid \"access_token\"")) {
                                Cache.deleCached(this.context, "access_token", "access_token_expired");
                                this.failCallback.onFail(SDKConfig.ACCESSTOKENERROR);
                                return;
                            } else if (data.optString("message").equals("invalid \"app_token\"")) {
                                this.failCallback.onFail(SDKConfig.APPTOKENERROR);
                                return;
                            } else {
                                this.failCallback.onFail(SDKConfig.OTHER_ERROR);
                                return;
                            }
                        } else {
                            return;
                        }
                    case 1007:
                        if (this.failCallback != null) {
                            // 1007 removes access_token and access_token_expired from the cache
                            // before reporting, only when a fail callback is present.
                            Cache.deleCached(this.context, "access_token", "access_token_expired");
                            this.failCallback.onFail(1007);
                            return;
                        }
                        return;
                    case 1006:
                        if (this.failCallback != null) {
                            this.failCallback.onFail(1006);
                            return;
                        }
                        return;
                    case 1016:
                        if (this.failCallback != null) {
                            // 1016 is translated to 117 here, while 1006 and 1007 reach the
                            // callback with their own values.
                            this.failCallback.onFail(117);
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
            // A non-JSON body reaches neither callback and leaves the cached expiry as it was.
            e.printStackTrace();
        }
    }
}
