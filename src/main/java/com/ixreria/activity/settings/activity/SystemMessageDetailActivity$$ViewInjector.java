/*
 * Copies the four views of the system message detail screen into the activity's fields, and clears
 * them again later. ButterKnife.inject in SystemMessageDetailActivity leads to inject here, and
 * reset nulls the same fields so the activity no longer holds those views.
 */
package com.ixreria.activity.settings.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 系统消息详情
 */
public class SystemMessageDetailActivity$$ViewInjector {

    /**
     * Each lookup is required: a missing id makes the finder fail with the quoted field name
     * instead of leaving a null field behind.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixreria.activity.settings.activity.SystemMessageDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.niv_system_icon, "field 'mNivSystemIcon'");
        target.mNivSystemIcon = (NetworkImageView) view;
        view = finder.findRequiredView(source, R.id.tv_message_detail_username, "field 'mTvMessageDetailUsername'");
        target.mTvMessageDetailUsername = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_system_message_detail_date, "field 'mTvSystemMessageDetailDate'");
        target.mTvSystemMessageDetailDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_system_message_detail_content, "field 'mTvSystemMessageDetailContent'");
        target.mTvSystemMessageDetailContent = (TextView) view;
    }

    /**
     * Nulls exactly the fields that inject set.
     */
    public static void reset(com.ixreria.activity.settings.activity.SystemMessageDetailActivity target) {
        target.mNivSystemIcon = null;
        target.mTvMessageDetailUsername = null;
        target.mTvSystemMessageDetailDate = null;
        target.mTvSystemMessageDetailContent = null;
    }
}
