/*
 * Fills a grid of favorite topics. Each cell is a GridTopicLayout showing the favorite count, the
 * comment count and the topic's first picture. Recycled cells are reused by casting convertView,
 * and the caller's list is held by reference.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixreria.bean.FavoriteTopic;
import com.ixreria.bean.PicUrl;
import com.ixreria.widget.GridTopicLayout;

import java.util.List;

public class FavoriteTopicAdapter extends BaseAdapter {
	private Context mContext;
	private List<FavoriteTopic> mData;
	public FavoriteTopicAdapter(Context context, List<FavoriteTopic> data) {
		super();
		mContext = context;
		mData = data;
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
		GridTopicLayout topicLayout;
		if(convertView == null){
			topicLayout = new GridTopicLayout(mContext);
		}else{
			topicLayout = (GridTopicLayout) convertView;
		}
		// Makes each cell a square half the parent's width on every bind: a parent 720 pixels wide
		// gives 360 by 360 cells. If the parent has not been measured yet, its width is 0 and the
		// cell size is 0 too.
		topicLayout.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth()/2, parent.getWidth()/2));
		FavoriteTopic favoriteTopic = mData.get(position);
		topicLayout.setFavoriteCount(favoriteTopic.getFavourTime());
		topicLayout.setCommentCount(favoriteTopic.getCommentsNum());
		List<PicUrl> picUrls = favoriteTopic.getPicUrls();
		// Only the first picture is shown. A null or empty list clears the image.
		if(picUrls!= null && picUrls.size() >0){
			topicLayout.setImage(picUrls.get(0).getPicUrl());
		}else{
			topicLayout.setImage(null);
		}
		return topicLayout;
	}

}
