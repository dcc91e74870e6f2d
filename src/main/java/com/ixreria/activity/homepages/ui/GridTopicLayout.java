/*
 * A grid cell for a topic: one picture loaded from a URL plus comment and favorite counts.
 * Construction inflates layout_grid_topic into this layout and injects the three views, which the
 * setters then write into.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class GridTopicLayout extends LinearLayout {

    private Context mContext;

    @InjectView(R.id.niv_grid_topic)
    NetworkImageView mNivGridTopic;
    @InjectView(R.id.tv_grid_topic_comment)
    TextView mTvGridTopicComment;
    @InjectView(R.id.tv_grid_topic_favorite)
    TextView mTvGridTopicFavorite;

    public GridTopicLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public GridTopicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public GridTopicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    private void shareConstructor(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_grid_topic, this, true);
        // With attachToRoot true, inflate returns this layout itself, so injecting view binds the
        // same fields as injecting this.
        ButterKnife.inject(view);
    }

    public void setImage(String url) {
        mNivGridTopic.setImageUrl(url, VolleyTool.getInstance(mContext).getmImageLoader());
    }

    public void setCommentCount(int count) {
        // Appending an empty string turns the count into text, e.g. 12 becomes "12"; passing the
        // int directly would select TextView's resource-id overload.
        mTvGridTopicComment.setText(count + "");
    }

    public void setFavoriteCount(int count) {
        mTvGridTopicFavorite.setText(count + "");
    }
}
