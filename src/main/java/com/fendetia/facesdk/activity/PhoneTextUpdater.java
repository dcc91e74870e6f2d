package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;

final class PhoneTextUpdater implements Runnable {
  private FaceDetectRunnable activity;

  PhoneTextUpdater(FaceDetectRunnable activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // Skipped once the activity is finishing, so a closing screen's views are not touched.
    if (!activity.activity.isFinishing()) {
      activity.activity.loginView.edphoneSetText(Cache.getCached(activity.activity.context, "phone"));
      activity.activity.showLoginView();
    }
  }
}
