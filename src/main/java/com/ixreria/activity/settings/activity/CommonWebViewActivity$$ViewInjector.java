/*
 * Binds CommonWebViewActivity's progress bar and web view fields to their layout views by id;
 * reset clears both back to null.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class CommonWebViewActivity$$ViewInjector {
  /**
   * If either id is missing from source, findRequiredView fails with the quoted field label.
   */
  public static void inject(ButterKnife.Finder finder, CommonWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (WebView) view;
  }

  public static void reset(CommonWebViewActivity target) {
    target.mPb = null;
    target.mWebview = null;
  }
}
