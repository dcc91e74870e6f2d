/*
 * Two-tab free-catch screen. A view pager holds a FreeCatchTodayFragment and a
 * FreeCatchFutureFragment, the two text labels select page 0 or page 1, and an image cursor slides
 * beneath the active label. onCreate inflates the layout, injects the views in initView and wires
 * the pager in initData. Cursor geometry is measured before the page listener exists, because the
 * listener captures it when constructed. currentIndex carries the last selected page between
 * callbacks.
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
import com.ixreria.marketing.fragment.FreeCatchFutureFragment;
import com.ixreria.marketing.fragment.FreeCatchTodayFragment;

import java.util.ArrayList;
import java.util.List;

public class FreeCatchActivity extends FragmentActivity implements View.OnClickListener {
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
	 * Index of the page the cursor rests under. It starts at 0, matching the page selected in
	 * initData.
	 */
	private int currentIndex;
	/**
	 * Cursor drawable width in pixels, used in both the offset and the step between tabs.
	 */
	private int bmpW;
	/**
	 * Margin that puts the cursor in the middle of the first half-screen tab.
	 */
	private int offset;

	private List<Fragment> fragments = new ArrayList<Fragment>();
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
		mActionbar.setTitle(R.string.free_catch);
		mActionbar.setBack(this);
	}

	private void measureCursorPosition() {
		// Decodes the full drawable only to learn its width.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.viewpager_cursor).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 720 px screen and a 40 px cursor give offset (360 - 40) / 2 = 160.
		int screenW = dm.widthPixels;
		// centre the cursor under the first of the two tabs
		offset = (screenW / 2 - bmpW) / 2;
		Matrix matrix = new Matrix();
		// The translation takes effect only if the cursor ImageView uses the matrix scale type.
		matrix.postTranslate(offset, 0);
		mViewPagerCursor.setImageMatrix(matrix);
	}

	public void initData() {
		// Has to run before new TabPagerListener() below; otherwise its step would be computed
		// from zeros and the cursor would never move.
		measureCursorPosition();

		mTabFreeCatchToday.setOnClickListener(this);
		mTabFreeCatchFuture.setOnClickListener(this);

		fragments.add(new FreeCatchTodayFragment());
		fragments.add(new FreeCatchFutureFragment());

		mTabPagerAdapter = new V4FragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		mViewPager.setAdapter(mTabPagerAdapter);
		mViewPager.setOnPageChangeListener(new TabPagerListener());
		mViewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		// Other view ids are ignored.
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
		 * Step between the two tab positions, evaluated once at construction. Example: 160 * 2 +
		 * 40 = 360, half of the 720 px screen.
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
			// From page 1 back to page 0 this animates x from 360 to 0, relative to the matrix
			// offset.
			Animation animation = new TranslateAnimation(one * currentIndex,
					one * position, 0, 0);
			// Assigned after the animation's start point has been read from the old value.
			currentIndex = position;
			// Keeps the cursor at its end position after the 300 ms slide instead of snapping
			// back.
			animation.setFillAfter(true);
			animation.setDuration(300);
			mViewPagerCursor.startAnimation(animation);
		}
	}

	/**
	 * These values match the indices used in onClick, and COUNT matches the two fragments added in
	 * initData.
	 */
	public interface TabState {
		public static final int TODAY = 0;
		public static final int TRAILER = 1;
		public static final int COUNT = 2;
	}
}
