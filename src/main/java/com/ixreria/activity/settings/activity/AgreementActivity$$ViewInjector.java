/*
 * Finds the agreement WebView by R.id.wb_agreement and stores it in mWbAgreement; reset clears the
 * field.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixreria.client.R;

public class AgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.AgreementActivity target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no such view.
    view = finder.findRequiredView(source, R.id.wb_agreement, "field 'mWbAgreement'");
    target.mWbAgreement = (WebView) view;
  }

  public static void reset(com.ixreria.activity.settings.activity.AgreementActivity target) {
    target.mWbAgreement = null;
  }
}
