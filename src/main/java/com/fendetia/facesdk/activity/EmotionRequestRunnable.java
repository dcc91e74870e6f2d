/*
 * Builds and sends the emotion request for the normal face-detect screen. It crops a face avatar
 * from the captured image, saves it, then starts MsdkGetEmotion with the app token, the cached
 * access token and the activity's file.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkGetEmotion;

final class EmotionRequestRunnable implements Runnable {
    final Aty_NormalFaceDetect detect;

    EmotionRequestRunnable(Aty_NormalFaceDetect detect) {
        this.detect = detect;
    }

    public final void run() {
        if(detect.isFinishing()){
            return;
        }
        // Reads face.bin under SDKConfig.TEMP_PATH; the cropped avatar is saved as faceavatar with
        // quality argument 80 before the request starts.
        Bitmap bmp = Utils.getBitmapByPath(detect.context, SDKConfig.TEMP_PATH + "/face.bin");
        Bitmap avatar = Utils.clipFaceAvatar(detect.context, bmp);
        Utils.saveBitmap(avatar, "faceavatar", 80);
        new MsdkGetEmotion(detect.context, detect.app_token, Cache.getCached(
                detect.context, "access_token"), detect.file,
                new EmotionSuccessCallback(this), new EmotionFailCallback(this));
    }
}
