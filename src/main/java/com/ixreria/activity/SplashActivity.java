/*
 * Shows the splash layout and, after a delay, opens the guide screen on a first run or the home
 * screen otherwise, finishing itself in both cases. The choice comes from the isFirstIn flag in
 * the first_pref preferences, which defaults to true; this class only reads that flag. It also
 * starts push and copies the stored token into the application. Until the server has acknowledged
 * activation, each launch also submits device and channel info.
 */
package com.ixreria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.JpushUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** 闪屏页 */
public class SplashActivity extends BaseActivity {

	/**
	 * 判断是否是第一次进入应用
	 */
	boolean isFirstIn = false;
	/**
	 * Message codes for mHandler; initData posts exactly one of them.
	 */
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	// 延迟3秒
	private static final long HOME_DELAY_MILLIS = 3000;
	/**
	 * A first run waits one second before the guide, while later runs wait HOME_DELAY_MILLIS
	 * (three seconds) before home.
	 */
	private static final long GUIDE_DELAY_MILLIS = 1000;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	
	@Override
	public int setContentViewResId() {
		return R.layout.activity_splash;
	}

	@Override
	public void initData() {
		// 读取SharedPreferences中需要的数据，根据参数决定是进入主页还是引导页
		SharedPreferences preferences = getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);

		// 取得相应的值，如果没有该值说明还未存入，用true作为默认值
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		if (!isFirstIn) {
			mHandler.sendEmptyMessageDelayed(GO_HOME, HOME_DELAY_MILLIS);
		} else { 
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, GUIDE_DELAY_MILLIS);
		}
		submitAppInfo();
	}

	@Override
	public void initView() {
		startPush();
		ClientApplication.app.setToken(UserSP.getInstance().getToken());
	}

	@Override
	protected void onDestroy() {
		// Drops any pending GO_HOME or GO_GUIDE message, so leaving early does not open a screen
		// from a destroyed splash.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
			}
		};
	private void goGuide() {
		Intent i = new Intent(SplashActivity.this, GuideActivity.class);
		// CLEAR_TOP together with finish() keeps the splash off the back stack; goHome does the
		// same.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		startActivity(i); 
		SplashActivity.this.finish();
	}

	/**
	 * 跳转到主页面
	 */
	private void goHome() {
		Intent i = new Intent(SplashActivity.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		startActivity(i); 
		SplashActivity.this.finish();
	}
	
	/**
	 * 提交app信息到服务器 
	 */
	private void submitAppInfo() {
		// Once the server has returned code 0, activeApp() marks the install active, and later
		// launches skip the submission.
		if(UserSP.getInstance().isActived()){
			return;
		}
		
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// The channel name comes from the manifest meta-data under the key UMENG_CHANNEL.
			String channel = bundle.getString("UMENG_CHANNEL");
			AMLog.i("umeng channel : " + channel);

			DisplayMetrics dm = AndroidUtils.getDisplayMetrics(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("IMEI", AndroidUtils.getDeviceId(this));// 设备唯一标识
			params.put("AAID", "unknow");
			params.put("plateform", "1");// 1->android
			params.put("model", "");
			params.put("screenResolution", dm.widthPixels + "x" + dm.heightPixels);
			params.put("channel", channel);
			params.put("systemVersion", AndroidUtils.getPlatformNum());
			params.put("pageName", "welcome");// 页面名称
			params.put("action", "active");// 用户操作
			params.put("orgId", "");// 所属机构id
			params.put("productId", "");// 产品id
			params.put("productCategoryId", "");// 产品分类id
			params.put("postId", "");// 内容id
			params.put("postCategoryId", "");// 内容分类id

			AMHttpRequest<AMBasePlusDto<AMBaseDto>> request = AMHttpRequest
					.withErrorCodeProcessor(
							this,
							AMUrl.appendParams(this,
									AMUrl.APP_INFO_SUBMIT, params),
							new TypeToken<AMBasePlusDto<AMBaseDto>>() {
							}.getType(), processor, "app_info");
			addRequest(request);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private AMNetworkProcessor<AMBasePlusDto<AMBaseDto>> processor = new AMNetworkProcessor<AMBasePlusDto<AMBaseDto>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<AMBaseDto> returnDto) {
			super.onPostProcess(returnDto);
			if (returnDto != null) {
				// Only code "0" marks the app active; any other code leaves the info to be
				// submitted again on the next launch. The server message is logged in both cases.
				if (returnDto.getCode().equals("0")) {
					UserSP.getInstance().activeApp();
				}

				AMLog.e("devuser", "error msg : " + returnDto.getMsg());
			}
		}
	};

	private void startPush() {
		JpushUtils.startPush(getApplicationContext());
	}
}
