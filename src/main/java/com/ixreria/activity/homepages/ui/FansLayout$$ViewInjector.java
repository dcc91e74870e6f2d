/*
 * Binds FansLayout's four view fields by id and clears them again; inject resolves each id through
 * the finder and casts the view into the matching package-private field, and reset nulls them.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class FansLayout$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final FansLayout target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.niv_fans, "field 'mNivFans'");
        target.mNivFans = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.tv_fans_nickname, "field 'mTvFansNickname'");
        target.mTvFansNickname = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_fans_sign, "field 'mTvFansSign'");
        target.mTvFansSign = (TextView)view;
        view = finder.findRequiredView(source, R.id.bt_fans_follow, "field 'mBtFansFollow'");
        // The cast requires the bt_fans_follow view in the layout to be a FollowButton; a view of
        // any other type fails here at runtime.
        target.mBtFansFollow = (FollowButton)view;
    }

    public static void reset(FansLayout target) {
        target.mNivFans = null;
        target.mTvFansNickname = null;
        target.mTvFansSign = null;
        target.mBtFansFollow = null;
    }
}
