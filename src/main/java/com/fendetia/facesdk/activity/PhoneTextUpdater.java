/*
 * Runnable that, unless the owner's activity is finishing, fills the login view's phone field with
 * the cached "phone" value and then shows that view.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;

final class PhoneTextUpdater implements Runnable {
  private FaceDetectRunnable owner;

  PhoneTextUpdater(FaceDetectRunnable owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if (!owner.activity.isFinishing()) {
      owner.activity.loginView.edphoneSetText(Cache.getCached(owner.activity.context, "phone"));
      owner.activity.showLoginView();
    }
  }
}
