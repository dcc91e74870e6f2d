// Stand-in for Umeng social's config (not served): no SSO client app is installed, so no handler is registered.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/** Answers null: no platform's SSO handler exists here. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
