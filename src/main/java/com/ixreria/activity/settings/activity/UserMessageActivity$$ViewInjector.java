/*
 * Binds the activity's single FrameLayout, the container that UserMessageActivity fills with a
 * MessageFragment, and clears it on reset.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixreria.client.R;

/**
 * 咨询消息
 */

public class UserMessageActivity$$ViewInjector {

    /**
     * Fails with the quoted field name if the layout has no fl_one_frame.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.UserMessageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_one_frame, "field 'mFlOneFrame'");
        target.mFlOneFrame = (FrameLayout) view;
    }

    public static void reset(com.ixreria.activity.settings.activity.UserMessageActivity target) {
        target.mFlOneFrame = null;
    }
}
