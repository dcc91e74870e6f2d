/*
 * Binds the tab strip and the pager of PushFragment from a layout source and nulls both on reset.
 * inject has to run before the fragment uses either field. Each id must exist in the layout, or
 * findRequiredView fails with an error naming the field.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.SlidingTabLayout;

public class PushFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.ixreria.sns.fragment.PushFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stl_sns_push, "field 'mStlSnsPush'");
        target.mStlSnsPush = (SlidingTabLayout) view;
        view = finder.findRequiredView(source, R.id.vp_sns_push, "field 'mVpSnsPush'");
        target.mVpSnsPush = (NoScrollViewPager) view;
    }

    public static void reset(com.ixreria.sns.fragment.PushFragment target) {
        target.mStlSnsPush = null;
        target.mVpSnsPush = null;
    }
}
