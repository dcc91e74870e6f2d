/*
 * Binds the community homepage's ten views into the activity's fields, and clears them again.
 * inject looks up each id on the given source through ButterKnife's finder. It casts each view to
 * the field's declared type and stores it. reset sets the same fields to null, so the activity no
 * longer holds the views. The ids and types must stay in step with the activity's @InjectView
 * declarations and with the layout. A missing id makes findRequiredView fail with the quoted field
 * name, and a view of another class makes the cast throw ClassCastException. A field added to the
 * activity needs a matching line in both methods.
 */
package com.ixreria.activity.homepages.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.ixreria.widget.SlidingTabLayout;
import com.android.volley.toolbox.NetworkImageView;

/**
 * Referred for use with Butterknife.
 */
public class CommunityHomepageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.homepages.activities.CommunityHomepageActivity target, Object source) {
        View view;
        // The background and avatar are NetworkImageViews; the homepage response handler fills
        // them later from URLs.
        view = finder.findRequiredView(source, R.id.niv_community_homepage_header_bg, "field 'mNivCommunityHomepageHeaderBg'");
        target.mNivCommunityHomepageHeaderBg = (NetworkImageView) view;
        view = finder.findRequiredView(source, R.id.niv_community_homepage_header, "field 'mNivCommunityHomepageHeader'");
        target.mNivCommunityHomepageHeader = (NetworkImageView) view;
        view = finder.findRequiredView(source, R.id.tv_community_homepage_nickname, "field 'mTvCommunityHomepageNickname'");
        target.mTvCommunityHomepageNickname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_community_homepage_sign, "field 'mTvCommunityHomepageSign'");
        target.mTvCommunityHomepageSign = (TextView) view;
        view = finder.findRequiredView(source, R.id.sliding_tab_layout_homepage, "field 'mSlidingTabLayoutHomepage'");
        target.mSlidingTabLayoutHomepage = (SlidingTabLayout) view;
        view = finder.findRequiredView(source, R.id.vp_community_home_page, "field 'mVpCommunityHomePage'");
        target.mVpCommunityHomePage = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.rl_community_homepage_progressbar, "field 'mRlCommunityHomepageProgressbar'");
        target.mRlCommunityHomepageProgressbar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_community_following_stat, "field 'mTvCommunityFollowingStat'");
        target.mTvCommunityFollowingStat = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_community_following_mail, "field 'mTvCommunityFollowingMail'");
        target.mTvCommunityFollowingMail = (TextView) view;
        // This container holds the follow and message texts, and it is hidden on the viewer's own
        // homepage.
        view = finder.findRequiredView(source, R.id.ll_community_state, "field 'mLlCommunityState'");
        target.mLlCommunityState = (LinearLayout) view;
    }

    public static void reset(com.ixreria.activity.homepages.activities.CommunityHomepageActivity target) {
        // Only the field references are cleared; listeners and loaded images stay on the views
        // themselves.
        target.mNivCommunityHomepageHeaderBg = null;
        target.mNivCommunityHomepageHeader = null;
        target.mTvCommunityHomepageNickname = null;
        target.mTvCommunityHomepageSign = null;
        target.mSlidingTabLayoutHomepage = null;
        target.mVpCommunityHomePage = null;
        target.mRlCommunityHomepageProgressbar = null;
        target.mTvCommunityFollowingStat = null;
        target.mTvCommunityFollowingMail = null;
        target.mLlCommunityState = null;
    }
}
