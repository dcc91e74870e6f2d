/*
 * Posted task that fades the registration view back in after a wrong verification code.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.SAnimation;

final class ShowAnimationRunnable implements Runnable {
	private RebundleFailCallback parent;

	ShowAnimationRunnable(RebundleFailCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Skipped once the activity is finishing; the fade-in animation lasts 500 ms.
		if (!parent.detect.isFinishing()) {
			parent.detect.registView.setAnimation(SAnimation.animShow(parent.detect.context, 500));
			parent.detect.registView.setVisibility(View.VISIBLE);
		}
	}
}
