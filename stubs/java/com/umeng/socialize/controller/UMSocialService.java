// Stand-in for Umeng social's service (not served): no platform is reached; revoking a login always succeeds;
// a share is recorded (UMServiceFactory.shared) and reported as done.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public interface UMSocialService {

	SocializeConfig getConfig();

	/** Calls back onStart, then onComplete with status 200 (success). */
	void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener);

	void setShareContent(String text);

	void setShareMedia(UMImage image);

	void setAppWebSite(String url);

	/** Records the text, picture and link set for platform, then calls back onStart and onComplete with 200 (success). */
	void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
