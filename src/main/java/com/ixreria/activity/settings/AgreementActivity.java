/*
 * Displays the user service agreement by loading an HTML page bundled in the app's assets folder
 * into a WebView when initData runs.
 */
package com.ixreria.activity.settings;

import android.webkit.WebView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AgreementActivity extends BaseActivity {

    @ViewInject(R.id.wb_agreement)
    WebView mWbAgreement;

    @Override
    public void initData() {
        setTitle("美疯啦用户服务协议");
        // JavaScript is switched on before loadUrl so any scripts in the bundled page run when it
        // loads.
        mWbAgreement.getSettings().setJavaScriptEnabled(true);
        // 加载协议页面
        mWbAgreement.loadUrl("file:///android_asset/view/appService.html");
    }

    @Override
    public void initView() {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_agrement;
    }
}
