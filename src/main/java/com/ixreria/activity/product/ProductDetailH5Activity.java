/*
 * Loads a web page whose address and title come from the WEB_URL and WEB_TITLE extras of the
 * launching intent, and shows an up arrow in the action bar.
 */
package com.ixreria.activity.product;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.ixreria.activity.BaseWebActivity;

/**项目介绍H5界面
 */
@SuppressLint("NewApi")
public class ProductDetailH5Activity extends BaseWebActivity {

	private String title="最新活动";
	
	public static final String WEB_URL = "web_url";
	public static final String WEB_TITLE = "web_title";
	
	@Override
	protected void initTitle() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void initData() {

	}

	@Override
	protected String getUrl() {
		Intent intent = getIntent();
		String url = intent.getStringExtra(WEB_URL);
		// A missing WEB_TITLE extra makes title null, which replaces the default before setTitle
		// runs.
		title = intent.getStringExtra(WEB_TITLE);
		setTitle(title);
		return url;
	}

}
