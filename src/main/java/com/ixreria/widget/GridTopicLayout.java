/*
 * Displays one discussion-topic tile: the layout is inflated into this view and its picture and
 * two count labels are injected, after which callers fill them through the three setters. The
 * picture is fetched through the shared Volley image loader.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 讨论圈话题
 */
public class GridTopicLayout extends LinearLayout {
    private Context mContext;
    /**
     * 讨论圈图片
     */
    @ViewInject(R.id.niv_grid_topic)
    NetworkImageView mNivGridTopic;

    /**
     * 评论人数
     */
    @ViewInject(R.id.tv_grid_topic_comment)
    TextView mTvGridTopicComment;

    /**
     * 收藏数量
     */
    @ViewInject(R.id.tv_grid_topic_favorite)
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
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_grid_topic, this, true);
        // Injection has to follow inflation, and every setter uses the injected fields, so none of
        // them works before this line has run.
        ViewUtils.inject(view);
    }

    public void setCommentCount(int commentCount) {
        // Appending the empty string turns the count into its decimal text, so 12 becomes "12".
        // Passing the int directly would instead be treated as a string resource id.
        mTvGridTopicComment.setText(commentCount + "");
    }

    public void setFavoriteCount(int favoriteCount) {
        mTvGridTopicFavorite.setText(favoriteCount + "");
    }

    /**
     * 设置图片的URLString
     */
    public void setImage(String urlString) {
        mNivGridTopic.setImageUrl(urlString, VolleyTool.getInstance(mContext).getmImageLoader());
    }
}
