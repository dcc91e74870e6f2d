/*
 * Shows a web page whose address comes from the launching intent, with an optional title, in a web
 * view that has JavaScript and zoom enabled. A progress bar follows page loading through a chrome
 * client and is hidden once loading reaches 100.
 */
package com.ixreria.activity.settings.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class CommonWebViewActivity extends BaseActivity {

    public static final String PARAM_URL = "PARAM_URL";
    public static final String PARAM_TITLE = "PARAM_TITLE";

    @InjectView(R.id.webview)
    WebView mWebview;

    @InjectView(R.id.pb)
    ProgressBar mPb;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    /**
     * Throws if PARAM_URL is missing or empty, so callers must supply it. PARAM_TITLE is applied
     * only when non-empty; otherwise the existing title stays.
     */
    @Override
    public void initData() {
        String url = getIntent().getStringExtra(PARAM_URL);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("You must pass **param_url** to this class!!!");
        }

        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }

        mPb = (ProgressBar) findViewById(R.id.pb);
        mPb.setMax(100);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.setWebChromeClient(new WebViewClient());
        mWebview.loadUrl(url);
    }

    /**
     * Despite its name, this extends WebChromeClient, which is the client that receives progress
     * callbacks. newProgress runs from 0 to 100, matching setMax(100), and at 100 the bar is set
     * to GONE.
     */
    private class WebViewClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mPb.setProgress(newProgress);
            if(newProgress==100){
                mPb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
