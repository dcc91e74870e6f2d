/*
 * Each page is a NetworkImageView that fetches its address through the shared Volley image loader
 * from VolleyTool and fills the page. BasePagerAdapter handles counting, identity matching and
 * removal.
 */
package com.ixreria.utils.touchgallery.gallerywidget;

import android.content.Context;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.ixreria.network.VolleyTool;

import java.util.List;

/**
 * One network picture a page.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	public UrlPagerAdapter(Context context, List<String> resources) {
		super(context, resources);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		NetworkImageView image = new NetworkImageView(mContext);
		image.setImageUrl(mResources.get(position), VolleyTool.getInstance(mContext).getmImageLoader());
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}
}
