/*
 * Binds the three views of PushHotFragment from a layout source: an image cycle view, a channel
 * list and a pull-to-refresh scroll view. reset nulls all three. Each lookup goes through
 * findRequiredView, so a layout missing one of these ids fails at injection with that field's name
 * instead of leaving the field null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.ImageCycleView;
import com.ixreria.widget.NoScrollListview;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshScrollView;

public class PushHotFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.ixreria.sns.fragment.PushHotFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icv_hot, "field 'mIcvHot'");
        target.mIcvHot = (ImageCycleView) view;
        view = finder.findRequiredView(source, R.id.lv_channel_hot, "field 'mLvChannelHot'");
        target.mLvChannelHot = (NoScrollListview) view;
        view = finder.findRequiredView(source, R.id.sv_hot, "field 'mSvHot'");
        target.mSvHot = (PullToRefreshScrollView) view;
    }

    public static void reset(com.ixreria.sns.fragment.PushHotFragment target) {
        target.mIcvHot = null;
        target.mLvChannelHot = null;
        target.mSvHot = null;
    }
}
