/*
 * Shows a short toast for each network error code that HttpRequestTask posts from its background
 * thread, so the toast is made on this handler's looper thread. The texts are string resources
 * found by name through MResource using the request's context. Unknown-host errors reuse the
 * connect-timeout text, and any other code shows nothing.
 */
package com.fendetia.facesdk.net;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

final class NetErrorToastHandler extends Handler {
    /**
     * Read only for its context, which is fetched each time a message arrives.
     */
    private HttpRequest request;

    NetErrorToastHandler(HttpRequest httpRequest) {
        this.request = httpRequest;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case SDKConfig.CONNECTTIMEOUT:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_connecttimeout"), Toast.LENGTH_SHORT).show();
                return;
            case SDKConfig.SOCKETTIMEOUT:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_sockettimeout"), Toast.LENGTH_SHORT).show();
                return;
            case SDKConfig.SSLException:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_sslnotsafe"), Toast.LENGTH_SHORT).show();
                return;
            case SDKConfig.UnknownHostException:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_connecttimeout"), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
