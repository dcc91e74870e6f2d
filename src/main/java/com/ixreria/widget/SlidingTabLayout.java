/*
 * Horizontal strip of equal-width text tabs built from a ViewPager's adapter. setViewPager creates
 * one tab per page, wires taps to setCurrentItem and installs a page-change listener. updateTabs
 * then colours the current tab with the colorizer's indicator colour, or red without one, and the
 * rest dark grey. Set the adapter on the pager before calling setViewPager, because tabs are built
 * from it only at that moment.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (titles from the adapter's getPageTitle); a tap
 * shows the page, the shown page's tab is drawn in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	/** Told the index of the page shown after a tab tap or a swipe. */
	public interface CallCurrentItemIndex {
		void onPageSelected(int index);
	}

	private final LinearLayout mTabStrip;
	private ViewPager mViewPager;
	private TabColorizer mColorizer;
	private CallCurrentItemIndex mCallCurrentItemIndex;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the strip to the scroll view's width, so the weighted tabs share
		// that width.
		setFillViewport(true);
		mTabStrip = new LinearLayout(context);
		addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCustomTabColorizer(TabColorizer colorizer) {
		mColorizer = colorizer;
		// Recolours immediately, but does nothing until a pager has been set.
		updateTabs();
	}

	public void setmCallCurrentItemIndex(CallCurrentItemIndex callCurrentItemIndex) {
		mCallCurrentItemIndex = callCurrentItemIndex;
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// Old tabs are removed first, so calling again rebuilds the row; a null pager, or one
		// without an adapter, leaves the row empty.
		mTabStrip.removeAllViews();
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(16, 16, 16, 16);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the width evenly: four tabs on a 720 px strip get 180
			// px each.
			mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// setOnPageChangeListener replaces any listener previously set on the pager this way; page
		// changes are passed on through mCallCurrentItemIndex instead.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabs();
				if (mCallCurrentItemIndex != null) {
					mCallCurrentItemIndex.onPageSelected(position);
				}
			}
		});
		updateTabs();
	}

	private void updateTabs() {
		if (mViewPager == null) {
			return;
		}
		int current = mViewPager.getCurrentItem();
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			// The selected colour is asked for per position, so each tab can have its own.
			int selected = mColorizer != null ? mColorizer.getIndicatorColor(i) : Color.RED;
			((TextView) mTabStrip.getChildAt(i)).setTextColor(i == current ? selected : Color.DKGRAY);
		}
	}
}
