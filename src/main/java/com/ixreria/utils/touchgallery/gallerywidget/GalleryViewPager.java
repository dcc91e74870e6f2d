/*
 * A ViewPager with the two standard constructors, so it can be created in code or inflated from a
 * layout. It adds no behaviour of its own.
 */
package com.ixreria.utils.touchgallery.gallerywidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The full-screen picture pager of GalleryUrlActivity.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
