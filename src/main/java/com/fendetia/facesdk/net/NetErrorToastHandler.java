package com.fendetia.facesdk.net;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;

/**
 * Shows a short toast for the codes HttpRequestTask posts: 1 connect timeout, 2 socket timeout, 3
 * SSL failure, 4 unknown host.
 */
final class NetErrorToastHandler extends Handler {
    private HttpRequest request;

    NetErrorToastHandler(HttpRequest httpRequest) {
        this.request = httpRequest;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_connecttimeout"), 0).show();
                return;
            case 2:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_sockettimeout"), 0).show();
                return;
            case 3:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_sslnotsafe"), 0).show();
                return;
            // Unknown host reuses the connect-timeout text. Any other code shows nothing.
            case 4:
                Toast.makeText(this.request.context, MResource.getIdByName(this.request.context, "string", "superid_tips_connecttimeout"), 0).show();
                return;
            default:
                return;
        }
    }
}
