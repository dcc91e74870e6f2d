// Stand-in backend routes of the app's start (see Backend).
package com.ixreria.stub;

import com.ixreria.network.AMUrl;

/** The app-info submit of the first start: remembered per device, acknowledged with code "0". */
public class StartApi {

	public static void register(final Backend backend) {
		backend.on(AMUrl.APP_INFO_SUBMIT, new Backend.Route() {
			public Object handle(Backend.Request request) {
				if (request.param("action") == null) {
					return Backend.fail("1", "缺少操作");
				}
				backend.table("app_info").add(new java.util.LinkedHashMap<String, Object>(request.params));
				return Backend.ok(null);
			}
		});
	}
}
