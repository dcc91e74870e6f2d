/*
 * Binds the post list of PlateAndChannelFragment from a layout source into mLvPostList. reset sets
 * the field back to null, and after that the fragment must not use it.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class PlateAndChannelFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.ixreria.sns.fragment.PlateAndChannelFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_post_list, "field 'mLvPostList'");
        target.mLvPostList = (PullToRefreshListView) view;
    }

    public static void reset(com.ixreria.sns.fragment.PlateAndChannelFragment target) {
        target.mLvPostList = null;
    }
}
