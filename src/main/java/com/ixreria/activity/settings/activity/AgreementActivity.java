/*
 * Shows the user service agreement by loading a bundled HTML page into a WebView, with JavaScript
 * turned on before the load.
 */
package com.ixreria.activity.settings.activity;

import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class AgreementActivity extends BaseActivity {
    @InjectView(R.id.wb_agreement)
    WebView mWbAgreement;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_agrement;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        setTitle("美疯啦用户服务协议");
        mWbAgreement.getSettings().setJavaScriptEnabled(true);
        mWbAgreement.loadUrl("file:///android_asset/view/appService.html");
    }

}
