/*
 * Shows posts as square grid cells built from GridTopicLayout. Each cell shows the post's first
 * picture along with its comment and favorite counts. getView creates a new cell when none is
 * recycled and sizes every cell, new or reused, to half the parent's width.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixreria.bean.PicUrl;
import com.ixreria.bean.Postslist;
import com.ixreria.widget.GridTopicLayout;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is held as passed in and read on each call, and the adapter has no method to
     * replace it.
     */
    private List<Postslist> mData;

    public TopicAdapter(Context context, List<Postslist> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridTopicLayout view;
        if (convertView == null) {
            view = new GridTopicLayout(mContext);
        } else {
            view = (GridTopicLayout)convertView;
        }
        // square cells, two per row
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(parent.getWidth() / 2, parent.getWidth() / 2);
        view.setLayoutParams(params);
        Postslist data = mData.get(position);
        List<PicUrl> picUrls = data.getPicUrls();
        // The image shows the first picture, or is cleared when the post has none.
        if (picUrls != null && picUrls.size() > 0) {
            view.setImage(picUrls.get(0).getPicUrl());
        } else {
            // Clearing is needed on recycled cells, which would otherwise keep the previous post's
            // picture.
            view.setImage(null);
        }
        view.setCommentCount(data.getCommentsNum());
        view.setFavoriteCount(data.getFavourTime());
        return view;
    }
}
