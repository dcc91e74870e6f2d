/*
 * When FaceRegistView reports a face, the features activity requests face data and ends detecting.
 * It then either sends the face file for attributes or falls back to requestAttributes. The
 * results of the request come back through FaceDataSuccessCallback and FailForwarder, which get
 * this handler as holder.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

final class FaceCallbackHandler implements FaceRegistView.IFaceCallback {

	/**
	 * Package-visible so the result callbacks can reach the activity through this handler.
	 */
	Aty_FaceFeatures featuresActivity;

	FaceCallbackHandler(Aty_FaceFeatures featuresActivity) {
		this.featuresActivity = featuresActivity;
	}

	@Override
	public final void faceCallback() {
		featuresActivity.requestFaceData();
		Aty_FaceFeatures.endDetecting(featuresActivity, false);
		// The file path is fixed under SDKConfig.TEMP_PATH and is set only after requestFaceData
		// and endDetecting have run.
		featuresActivity.file = new File(SDKConfig.TEMP_PATH + "/face.bin");
		// An empty cached access token selects the fallback. Otherwise the request is built from
		// the cached app token, access token and position, with "none" between the file and the
		// position.
		if (!Cache.getCached(featuresActivity.context, "access_token")
				.equals("")) {
			new MsdkGetAttributes(
					featuresActivity.context,
					Cache.getCached(featuresActivity.context, "app_token"),
					Cache.getCached(featuresActivity.context,
							"access_token"), featuresActivity.file,
					"none", Cache.getCached(featuresActivity.context,
							"position"),
					new FaceDataSuccessCallback(this),
					new FailForwarder(this));

		} else {
			Aty_FaceFeatures.requestAttributes(featuresActivity);
		}
	}

}
