/*
 * Runnable that reads the captured face from TEMP_PATH/face.bin, saves a clipped avatar as
 * "faceavatar", and sends the activity's file for attribute analysis. A non-empty cached
 * access_token selects MsdkGetAttributes with the user callbacks. Otherwise MsdkAppGetAttributes
 * runs with the cached app_token and device_id. Each callback receives this task and reaches the
 * activity through it.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;

final class AttributesRequestTask implements Runnable {
    /**
     * Package-visible and final; every callback reads the activity through this field.
     */
    final Aty_NormalFaceDetect activity;

    AttributesRequestTask(Aty_NormalFaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing runs once the activity is finishing, so no avatar is saved and no request starts
        // for a closing screen.
        if (!this.activity.isFinishing()) {
            Bitmap bitmap = Utils.getBitmapByPath(this.activity.context, String.valueOf(SDKConfig.TEMP_PATH) + "/face.bin");
            Utils.saveBitmap(Utils.clipFaceAvatar(this.activity.context, bitmap), "faceavatar", 80);
            if (!Cache.getCached(this.activity.context, "access_token").equals("")) {
                // This route passes the activity's app_token field, while the app route below
                // reads app_token from the cache.
                new MsdkGetAttributes(this.activity.context, this.activity.app_token, Cache.getCached(this.activity.context, "access_token"), this.activity.file, "none", Cache.getCached(this.activity.context, "position"), new AttributesSuccessCallback(this), new AttributesFailCallback(this));
                // The return keeps the app-token request from also being sent.
                return;
            }
            new MsdkAppGetAttributes(this.activity.context, Cache.getCached(this.activity.context, "app_token"), Cache.getCached(this.activity.context, "device_id"), this.activity.file, "none", Cache.getCached(this.activity.context, "position"), new AppAttributesSuccessCallback(this), new AppAttributesFailCallback(this));
        }
    }
}
