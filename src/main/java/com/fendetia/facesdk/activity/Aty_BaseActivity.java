/*
 * Base of the SDK's activities: onCreate fetches the shared analytics object and registers the
 * shared crash handler with capture on, onPause asks SuperID to upload data, and finish turns
 * capture off. iscatch lives on one shared handler, so the latest create or finish decides it.
 */
package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.CrashHandler;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;

public class Aty_BaseActivity extends Activity {
	protected ExperientialAnalytics eAnalytics;
	protected CrashHandler crashHandler;
	
	@Override
	public void finish() {
		CrashHandler.getInstance().iscatch = false;//屏蔽本类程序崩溃收集数据
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设备信息收集
		eAnalytics = ExperientialAnalytics.getAnalyticsInstance(this);
		//绑定程序崩溃异常捕获
		crashHandler= CrashHandler.getInstance();
	    crashHandler.init(this);
	    crashHandler.iscatch = true;
	
	}
	
	@Override
	protected void onPause() {
		SuperID.requestUploadData(this);
		super.onPause();
	}
	

}
