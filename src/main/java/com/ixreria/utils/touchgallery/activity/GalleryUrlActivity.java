/*
 * Shows a swipeable gallery of image URLs passed in the launching Intent, starting at a chosen
 * page and showing a page counter. initView reads the URL list and start index from the extras,
 * then builds a UrlPagerAdapter whose item-change callback writes the counter text. Finally it
 * attaches the adapter to the GalleryViewPager and jumps to the start page.
 */
package com.ixreria.utils.touchgallery.activity;

import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.utils.touchgallery.gallerywidget.BasePagerAdapter;
import com.ixreria.utils.touchgallery.gallerywidget.GalleryViewPager;
import com.ixreria.utils.touchgallery.gallerywidget.UrlPagerAdapter;

import java.util.List;

public class GalleryUrlActivity extends BaseActivity {
	public final static String URL_CURRENT_INDEX = "urlCurrentIndex";
	public final static String URL_ARRAY_NAME = "urlArray";
	
	private GalleryViewPager mViewPager;
	
	private TextView mTvPageInfo;
	
	@Override
	public int setContentViewResId() {
		return R.layout.activity_layout_touch_gallery;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		final List<String> urls = getIntent().getStringArrayListExtra(URL_ARRAY_NAME);
		// Falls back to the first page when the caller sends no index.
		int currentIndex = getIntent().getIntExtra(URL_CURRENT_INDEX, 0);
		
		UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, urls);
		pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
			
			@Override
			public void onItemChange(int currentPosition) {
				// Positions are zero-based but the counter is one-based, so position 0 of 5 URLs
				// reads "1/5".
				mTvPageInfo.setText((currentPosition + 1) + "/" + urls.size());
			}
		});
		
		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);  
		// A limit equal to the URL count keeps every page alive, so swiping back never reloads an
		// image.
		mViewPager.setOffscreenPageLimit(urls.size());
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setCurrentItem(currentIndex);
		
		mTvPageInfo = (TextView) findViewById(R.id.tv_page_info);
	}
	
}
