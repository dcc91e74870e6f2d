// Stand-in for Umeng social's service factory (not served): one local service per descriptor; the shares
// the services were asked for are kept in `shared`.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

	/** What was shared: platform, text, picture address and link, oldest first. */
	public static final List<String[]> shared = new ArrayList<String[]>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = SERVICES.get(descriptor);
		if (service == null) {
			service = new LocalService();
			SERVICES.put(descriptor, service);
		}
		return service;
	}

	private static class LocalService implements UMSocialService {
		private final SocializeEntity entity = new SocializeEntity();
		private final SocializeConfig config = new SocializeConfig();
		private String text;
		private UMImage image;
		private String url;

		@Override
		public SocializeConfig getConfig() {
			return config;
		}

		@Override
		public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
			// Nothing is kept for any platform, so there is always nothing left to revoke.
			if (listener != null) {
				listener.onStart();
				listener.onComplete(200, entity);
			}
		}

		@Override
		public void setShareContent(String text) {
			this.text = text;
		}

		@Override
		public void setShareMedia(UMImage image) {
			this.image = image;
		}

		@Override
		public void setAppWebSite(String url) {
			this.url = url;
		}

		@Override
		public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
			shared.add(new String[] { platform.name(), text, image == null ? null : image.toUrl(), url });
			if (listener != null) {
				listener.onStart();
				listener.onComplete(platform, 200, entity);
			}
		}
	}
}
