/*
 * Shows a web page whose URL and title come from intent extras, loaded through BaseWebActivity.
 * initTitle falls back to a fixed app title when no title extra is given.
 */
package com.ixreria.activity.settings;

import android.text.TextUtils;

import com.ixreria.activity.BaseWebActivity;

/**
 * common web view activity
 */
public class CommonWebViewActivity extends BaseWebActivity {

    public static final String PARAM_TITLE = "PARAM_TITLE";

    public static final String PARAM_URL = "PARAM_URL";

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(PARAM_URL);
    }
    
    @Override
	public void initData() {
	}

	@Override
	protected void initTitle() {
		// An empty string is treated the same as a missing extra.
		String title = getIntent().getStringExtra(PARAM_TITLE);
		if(!TextUtils.isEmpty(title)) {
			setTitle(title);
		}else {
			setTitle("美疯啦");
		}
	}

}
