/*
 * Binds GridTopicLayout's image view and its comment and favorite text views to the views with
 * matching ids; inject casts each found view into the package-private field and reset nulls the
 * three references.
 */
package com.ixreria.activity.homepages.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixreria.client.R;
import com.android.volley.toolbox.NetworkImageView;

public class GridTopicLayout$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final GridTopicLayout target, Object source) {
        View view;
        // The finder fails, naming the quoted field, when an id is absent from the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.niv_grid_topic, "field 'mNivGridTopic'");
        target.mNivGridTopic = (NetworkImageView)view;
        view = finder.findRequiredView(source, R.id.tv_grid_topic_comment, "field 'mTvGridTopicComment'");
        target.mTvGridTopicComment = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_grid_topic_favorite, "field 'mTvGridTopicFavorite'");
        target.mTvGridTopicFavorite = (TextView)view;
    }

    public static void reset(GridTopicLayout target) {
        target.mNivGridTopic = null;
        target.mTvGridTopicComment = null;
        target.mTvGridTopicFavorite = null;
    }
}
