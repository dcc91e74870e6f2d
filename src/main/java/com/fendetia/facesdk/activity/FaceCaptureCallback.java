/*
 * Invoked by FaceRegistView once a face is captured. It requests face data, clears isfacedete,
 * points the activity's file at TEMP_PATH/face.bin, and then picks one of three routes. With a
 * non-empty cached access_token the file goes to MsdkGetEmotion. Otherwise an app with the
 * appGetEmotion right uses requestAppGetEmotion. If neither applies, a no-login tip is logged and
 * SuperID login starts.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkGetEmotion;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

final class FaceCaptureCallback implements FaceRegistView.IFaceCallback {
    /**
     * Package-visible so FaceEmotionSuccessCallback and FaceEmotionFailCallback can reach the
     * activity through this callback.
     */
    Aty_FaceEmotion activity;

    FaceCaptureCallback(Aty_FaceEmotion activity) {
        this.activity = activity;
    }

    @Override
    public final void faceCallback() {
        this.activity.requestFaceData();
        this.activity.isfacedete = false;
        // The file must be set before any route below runs, because the MsdkGetEmotion request
        // reads activity.file.
        this.activity.file = new File(String.valueOf(SDKConfig.TEMP_PATH) + "/face.bin");
        if (!Cache.getCached(this.activity.context, "access_token").equals("")) {
            new MsdkGetEmotion(this.activity.context, Cache.getCached(this.activity.context, "app_token"), Cache.getCached(this.activity.context, "access_token"), this.activity.file, new FaceEmotionSuccessCallback(this), new FaceEmotionFailCallback(this));
        } else if (Utils.appActionRight(this.activity.context, "appGetEmotion")) {
            this.activity.requestAppGetEmotion();
        } else {
            DebugMode.info(this.activity.getString(MResource.getIdByName(this.activity.context, "string", "superid_tips_nologin")));
            this.activity.loginWithSuperID();
        }
    }
}
