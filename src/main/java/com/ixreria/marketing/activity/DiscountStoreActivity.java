/*
 * Two-tab screen of current and upcoming discounts. A view pager holds a DiscountNowFragment and a
 * DiscountFutureFragment, tapping either label jumps to page 0 or 1, and an image cursor slides
 * under the selected label. onCreate calls setContentView, initView and initData in that order,
 * because injection needs the inflated layout and initData needs the injected views. currentIndex
 * is shared across page changes so each cursor animation starts from the previous tab.
 */
package com.ixreria.marketing.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.actionbar.AMActionBar;
import com.ixreria.adapter.V4FragmentPagerAdapter;
import com.ixreria.client.R;
import com.ixreria.marketing.fragment.DiscountFutureFragment;
import com.ixreria.marketing.fragment.DiscountNowFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscountStoreActivity extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = FreeCatchActivity.class.getName();
	@InjectView(R.id.actionbar)
	AMActionBar mActionbar;

	@InjectView(R.id.tab_free_catch_today)
	TextView mTabFreeCatchToday;
	@InjectView(R.id.tab_free_catch_future)
	TextView mTabFreeCatchFuture;
	@InjectView(R.id.iv_viewpager_cursor)
	ImageView mViewPagerCursor;
	@InjectView(R.id.viewpager_free_catch)
	ViewPager mViewPager;

	/**
	 * Page the cursor currently sits under. It starts at 0 to match the first page.
	 */
	private int currentIndex;
	/**
	 * Width in pixels of the cursor drawable.
	 */
	private int bmpW;
	/**
	 * Left margin that centres the cursor under a tab, set by measureCursorPosition.
	 */
	private int offset;

	private List<Fragment> fragments = new ArrayList<>();

	private V4FragmentPagerAdapter mTabPagerAdapter;
	private TabPagerListener mTabPagerListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setContentViewResId());
		initView();
		initData();
	}

	public int setContentViewResId() {
		return R.layout.activity_free_catch;
	}

	public void initView() {
		ButterKnife.inject(this);
		mActionbar.setTitle(R.string.product_discount);
		mActionbar.setBack(this);
	}

	private void measureCursorPosition() {
		// The whole bitmap is decoded only to read its width.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.viewpager_cursor).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: with a 1080 px screen and a 60 px cursor, offset is (540 - 60) / 2 = 240.
		int screenW = dm.widthPixels;
		// centre the cursor under the first of the two tabs
		offset = (screenW / 2 - bmpW) / 2;
		// Android applies an image matrix only when the ImageView's scale type is matrix, so the
		// cursor is shifted only in that case.
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		mViewPagerCursor.setImageMatrix(matrix);
	}

	public void initData() {
		// Must come before the TabPagerListener is created below, because that listener reads
		// offset and bmpW once, in its field initializer.
		measureCursorPosition();

		mTabFreeCatchToday.setOnClickListener(this);
		mTabFreeCatchFuture.setOnClickListener(this);

		fragments.add(new DiscountNowFragment());
		fragments.add( new DiscountFutureFragment());

		mTabPagerAdapter = new V4FragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		mViewPager.setAdapter(mTabPagerAdapter);
		mViewPager.setOnPageChangeListener( new TabPagerListener());
		mViewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view fall through with no action.
		switch (v.getId()) {
		case R.id.tab_free_catch_today:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tab_free_catch_future:
			mViewPager.setCurrentItem(1);
			break;
		}
	}

	private class TabPagerListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between the two cursor positions, fixed when the listener is built. Example:
		 * 240 * 2 + 60 = 540.
		 */
		int one = offset * 2 + bmpW;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Moving from page 0 to page 1 animates x from 0 to 540. These values are added on top
			// of the matrix offset.
			Animation animation = new TranslateAnimation(one * currentIndex,
					one * position, 0, 0);
			// Updated after the animation is built, so fromX uses the page that was selected
			// before.
			currentIndex = position;
			// Without fillAfter the cursor would jump back to page 0's position when the animation
			// ends.
			animation.setFillAfter(true);
			animation.setDuration(300);
			mViewPagerCursor.startAnimation(animation);
		}
	}

	/**
	 * TODAY and TRAILER equal the page indices that onClick passes to setCurrentItem, and COUNT
	 * equals the number of fragments added in initData.
	 */
	public interface TabState {
		public static final int TODAY = 0;
		public static final int TRAILER = 1;
		public static final int COUNT = 2;
	}
}
