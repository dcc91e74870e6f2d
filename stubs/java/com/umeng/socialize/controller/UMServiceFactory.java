// Stand-in for Umeng social's service factory (not served): one local service per descriptor.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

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
	}
}
