/*
 * Runs the next step after a face scan, chosen by the activity's action: login, bundle, account
 * thaw, rescan token request or account rebundle; any other action does nothing.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

final class FaceDetectRunnable implements java.lang.Runnable {
	final Aty_FaceDetect activity;
	FaceDetectRunnable(Aty_FaceDetect activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.isFinishing())
			return;
		switch (activity.action) {
			case SDKConfig.INTENT_ACTION_LOGIN : {
				// For login, the phone is picked in this order: the intent phone, a one-time
				// default, then the cached phone; failing all three, loading is hidden and
				// PhoneTextUpdater runs after 800 ms.
				if (!Aty_FaceDetect.isphonenull) {
					activity.isuserauth(activity.intentPhone);
				} else {
					if (!activity.defaultPhone.equals("")) {
						activity.isuserauth(activity.defaultPhone);
						// Clearing the default makes it apply only once, so later runs fall back
						// to the cached phone.
						activity.defaultPhone = "";
					} else if (!Cache.getCached(activity.context, "phone").equals("")) {
						activity.isuserauth(Cache
								.getCached(activity.context, "phone"));
					} else {
						activity.hideLoading(false);
						activity.handler
								.postDelayed(
										new PhoneTextUpdater(this),
										800);
					}
				}
				break;
			}
			// For bundle, loading is hidden and DetectFinishRunnable runs after the same 800 ms
			// delay.
			case SDKConfig.INTENT_ACTION_BUNDLE : {
				activity.hideLoading(false);
				activity.handler.postDelayed(
						new DetectFinishRunnable(this), 800);
				break;
			}
			case SDKConfig.INTENT_ACTION_THAWACCOUNT :
				activity.thawAccount(activity.lockedPhone);
				break;
			case SDKConfig.INTENT_ACTION_BUNDLERESCAN :
				activity.requestToken(activity.selectedPhone,
						activity.verifyCode);
				break;
			case SDKConfig.INTENT_ACTION_REBUNDLEACCOUNT : {
				activity.rebundleAccount();
				break;
			}
		}
	}
}
