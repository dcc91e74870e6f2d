/*
 * Binds the two view fields of FollowFragment from a view source through ButterKnife's finder, and
 * nulls them again in reset, which the fragment triggers from onDestroy.
 */
package com.ixreria.sns.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class FollowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FollowFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_new_friend, "field 'mIvNewFriend'");
    target.mIvNewFriend = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_follow_post_list, "field 'mLvFollowPostList'");
    target.mLvFollowPostList = (PullToRefreshListView) view;
  }

  public static void reset(FollowFragment target) {
    target.mIvNewFriend = null;
    target.mLvFollowPostList = null;
  }
}
