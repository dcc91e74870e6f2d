// Stand-in for Umeng social's service (not served): no platform is reached; revoking a login always succeeds.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

public interface UMSocialService {

	SocializeConfig getConfig();

	/** Calls back onStart, then onComplete with status 200 (success). */
	void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener);
}
