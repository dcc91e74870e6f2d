package com.fendetia.facesdk.activity;

final class AuthIntSuccessCallback implements com.fendetia.facesdk.SuperID.IntSuccessCallback {
	AuthIntSuccessCallback(Aty_Auth activity) {
		this.activity = activity;
	}

	private Aty_Auth activity;

	/**
	 * ret is ignored; any success finishes with result 109.
	 */
	public final void onSuccess(int ret) {
		activity.setResult(109);
		activity.finish();
	}
}
