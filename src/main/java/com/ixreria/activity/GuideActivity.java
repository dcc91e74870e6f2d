/*
 * Guide screen whose start button stores isFirstIn=false in the private first_pref preferences,
 * opens HomeActivity and finishes itself, so Back does not return to the guide.
 */
package com.ixreria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 引导页: 第一次进入应用时显示, 点"立即体验"后记下已进入过并打开主页面
 */
public class GuideActivity extends BaseActivity {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	public int setContentViewResId() {
		return R.layout.activity_guide;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@OnClick(R.id.btn_guide_start)
	public void onStartClick(View v) {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		// commit writes synchronously, so the flag is saved before the next screen starts.
		preferences.edit().putBoolean("isFirstIn", false).commit();
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}
