// Stand-in for Umeng's online-config listener (not served): never called, as there is no config server.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
