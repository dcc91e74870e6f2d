/*
 * Shows a terms page in a WebView under a titled bar and picks one of three pages by the device
 * locale's country: one page for "CN", one for "TW" or "HK", and a third for every other country.
 * The back button only finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

public class Aty_AgreeItem extends Aty_BaseActivity {
	LinearLayout loadingView;
	private WebView webView;
		
	public void btn_back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"superid_activity_agreeitem"));
		
		TextView title  = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));
		webView  = (WebView)findViewById(MResource.getIdByName(getApplication(), "id", "webView"));
		loadingView = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "loading"));
		
		title.setText(MResource.getIdByName(getApplication(), "string", "superid_title_srvitem"));
		
		// The country is read again from the configuration locale for each check, so a device with
		// an empty country code falls through to the last branch.
		if(this.getResources().getConfiguration().locale.getCountry().equals("CN")){
			webView.loadUrl("http://cdn.example/html/fwtk.html");
		}else if(this.getResources().getConfiguration().locale.getCountry().equals("TW")||this.getResources().getConfiguration().locale.getCountry().equals("HK")){
			webView.loadUrl("http://cdn.example/html/fwtk_zh.html");
		}else{
			webView.loadUrl("http://cdn.example/html/fwtk_en.html");
		}
		// The custom client is attached after loadUrl has been called and receives this activity,
		// so it can reach package-visible fields such as loadingView.
		webView.setWebViewClient(new AgreeItemWebViewClient(this));
	}

}
