/*
 * Shows the page whose URL arrives in the WEB_URL extra in a WebView with JavaScript enabled and a
 * wide viewport in overview mode, so the page is zoomed out to fit the screen width.
 */
package com.ixreria.product.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixreria.client.R;

/**
 * 产品详情HTML5页面
 *
 */
public class ProductDetailH5Activity extends Activity {

	public static final String WEB_URL = "web_url";
	private WebView mWebview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_h5);

		mWebview = (WebView)this.findViewById(R.id.webView);

		String url = getIntent().getStringExtra(WEB_URL);
		if(TextUtils.isEmpty(url)){
			finish();
		}

		WebSettings webSettings =  mWebview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		mWebview.setWebViewClient(new WebViewClient());
		mWebview.loadUrl(url);

	}
}
