/*
 * Hides Aty_AgreeItem's loading view when a page finishes loading and keeps link navigation inside
 * the same WebView.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final    class   AgreeItemWebViewClient extends WebViewClient {

    private Aty_AgreeItem agreeItem;

    AgreeItemWebViewClient(Aty_AgreeItem aty_agreeItem){
        this.agreeItem = aty_agreeItem;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        agreeItem.loadingView.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl tells the WebView the navigation is handled here, so the
        // link opens in this view and not somewhere else.
        view.loadUrl(url);
        return true;
    }
}
