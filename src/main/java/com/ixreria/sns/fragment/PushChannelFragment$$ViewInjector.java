/*
 * Binds the post list of PushChannelFragment from a layout source into mLvPostList, using the same
 * view id as PlateAndChannelFragment. reset sets the field back to null.
 */
package com.ixreria.sns.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class PushChannelFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.ixreria.sns.fragment.PushChannelFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_post_list, "field 'mLvPostList'");
        target.mLvPostList = (PullToRefreshListView) view;
    }

    public static void reset(com.ixreria.sns.fragment.PushChannelFragment target) {
        target.mLvPostList = null;
    }
}
