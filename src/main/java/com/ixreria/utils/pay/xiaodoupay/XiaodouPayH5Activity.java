/*
 * Shows a full-screen WebView that loads a payment page from the URL and signed order string
 * passed in the launching Intent, then returns a result code to the caller. The code can arrive in
 * two ways: the page navigates to a URL with a code query parameter, or page script calls show on
 * the bridge registered as "handler" with a JSON body. Either way, the code goes into the
 * "pay_code" extra, RESULT_OK is set and the activity finishes, so the caller must start it for a
 * result.
 */
package com.ixreria.utils.pay.xiaodoupay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixreria.log.AMLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class XiaodouPayH5Activity extends Activity {
    WebView mWebView;
    private String url;
    private String signedOrderInfo;
    /**
     * These are the Intent extra keys the caller sets; onCreate reads them once.
     */
    public static final String PAY_URL = "payUrl";
    public static final String SIGNED_ORDER_INFO = "signedOrderInfo";
    private Context context;
    private static final String PAY_SUCCESS = "0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        mWebView = new WebView(context);
        setContentView(mWebView);

        mWebView.setMinimumWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setMinimumHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        WebSettings webSettings = mWebView.getSettings();
        // The bridge registered below needs JavaScript to be on.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 添加 JavaScript 与 Android 相互调用的接口
        mWebView.addJavascriptInterface(new PayHandler(), "handler");

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                //加载成功
                AMLog.sysLog("onPageFinished --- " + s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //根据重定向的url 进行判断用户支付结果
                AMLog.sysLog("onPageFinished --- " + s);
                // This runs on every navigation, but only URLs with a code parameter close the
                // activity. The default return lets the WebView load all other URLs.
                payResult(s);
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });


        url = getIntent().getStringExtra(PAY_URL);
        signedOrderInfo = getIntent().getStringExtra(SIGNED_ORDER_INFO);

        StringBuffer mUrl = new StringBuffer();
        mUrl.append(url);
        mUrl.append("?param=").append(signedOrderInfo);
        mWebView.loadUrl(mUrl.toString());
    }

    // 页面带的返回键点击onKeyUp()
    @Override
    public boolean onKeyUp(int keyCoder, KeyEvent event) {
        // Returning true consumes the back key, so back does not leave the payment page. Other
        // keys get the default handling.
        return keyCoder == KeyEvent.KEYCODE_BACK ? true : super.onKeyUp(keyCoder, event);
    }

    /**
     * 解析 URL 获取 code 参数
     * @param url
     */
    public void payResult(String url) {
        String ret = "code=";
        try {
            // 只认名为 code 的参数, 不认名字以 code 结尾的参数
            int start = Math.max(url.indexOf("?" + ret), url.indexOf("&" + ret)) + 1;
            if (start != 0) {
                // This takes exactly the four characters after "code=". If fewer remain, the
                // exception below is caught and the activity stays open.
                String code = url.substring(start + ret.length(), start + ret.length() + 4);
                Intent intent = new Intent();
                intent.putExtra("pay_code",code);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page script calls its method as handler.show(...).
     */
    class PayHandler {
        /**
         * 进行支付的回调使用
         *
         * @param str
         */
        @JavascriptInterface
        public void show(String str) {
            //使用json解析
            Gson gson = new Gson();
            try {
                // Gson fills RetCode and RetMsg by field name. Malformed JSON is caught and leaves
                // the activity open.
                XDResultBean xdResultBean = gson.fromJson(str, XDResultBean.class);
                if (xdResultBean != null) {

                    Intent intent = new Intent();
                    intent.putExtra("pay_code",xdResultBean.getRetCode());
                    setResult(RESULT_OK, intent);


                    finish();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储返回的 json 结果
     */
    private class XDResultBean {
        /**
         * These names must match the JSON keys exactly.
         */
        private String RetCode;
        private String RetMsg;

        public String getRetCode() {
            return RetCode;
        }

        public void setRetCode(String retCode) {
            RetCode = retCode;
        }

        public String getRetMsg() {
            return RetMsg;
        }

        public void setRetMsg(String retMsg) {
            RetMsg = retMsg;
        }
    }
}
