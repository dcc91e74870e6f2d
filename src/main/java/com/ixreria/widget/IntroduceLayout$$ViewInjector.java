/*
 * Binds the intro title text, the ExpandableTextView, the arrow button and the title row of the
 * intro layout to IntroduceLayout's fields, and clears them again. inject finds each view by ID in
 * source and casts it, throwing when one is missing. reset nulls all four fields.
 */
package com.ixreria.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.ExpandableTextView;

public class IntroduceLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntroduceLayout target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_introduce_intro, "field 'mTvIntroduceIntro'");
    target.mTvIntroduceIntro = (TextView) view;
    // Cast to the app's own ExpandableTextView, so the view under this ID must be that class or a
    // subclass.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'mExpandTextView'");
    target.mExpandTextView = (ExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.ib_introduce_arrow, "field 'mIbIntroduceArrow'");
    target.mIbIntroduceArrow = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ll_introduce_title, "field 'mLlIntroduceTitle'");
    target.mLlIntroduceTitle = (LinearLayout) view;
  }

  public static void reset(IntroduceLayout target) {
    target.mTvIntroduceIntro = null;
    target.mExpandTextView = null;
    target.mIbIntroduceArrow = null;
    target.mLlIntroduceTitle = null;
  }
}
