/*
 * Fills a grid of favourite topics, one square GridTopicLayout per FavoriteTopic showing its
 * favour count, comment count and first picture. getView sizes each cell from the parent's current
 * width before binding the data.
 */
package com.ixreria.activity.homepages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixreria.activity.homepages.bean.FavoriteTopic;
import com.ixreria.activity.homepages.bean.PicUrl;
import com.ixreria.activity.homepages.ui.GridTopicLayout;

import java.util.List;

public class FavoriteTopicAdapter extends BaseAdapter {

    private Context mContext;

    private List<FavoriteTopic> mData;

    public FavoriteTopicAdapter(Context mContext, List<FavoriteTopic> mData) {
        this.mContext = mContext;
        this.mData = mData;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GridTopicLayout mGridTopicLayout;
        if (convertView == null) {
            mGridTopicLayout = new GridTopicLayout(mContext);
        } else {
            // The cast assumes recycled views were created by this adapter.
            mGridTopicLayout = (GridTopicLayout) convertView;
        }

        // Each cell is a square half the parent's width, e.g. a 1080-pixel parent gives 540 by
        // 540; integer division drops an odd pixel, and a parent width of 0 gives a 0 by 0 cell.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(parent.getWidth() / 2, parent.getWidth() / 2);
        mGridTopicLayout.setLayoutParams(params);

        FavoriteTopic favoriteTopic = mData.get(position);
        mGridTopicLayout.setFavoriteCount(favoriteTopic.getFavourTime());
        mGridTopicLayout.setCommentCount(favoriteTopic.getCommentsNum());
        List<PicUrl> picUrls = favoriteTopic.getPicUrls();

        // Only the first picture's full-size URL is shown; null is passed when there is none, so a
        // recycled cell does not keep its old image.
        if (picUrls != null && picUrls.size() > 0) {
            PicUrl picUrl = picUrls.get(0);
            mGridTopicLayout.setImage(picUrl.getPicUrl());
        } else {
            mGridTopicLayout.setImage(null);
        }

        return mGridTopicLayout;
    }
}
