// Stand-in for Umeng social's SSO handler (not served): the callback a platform's login returns through.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
