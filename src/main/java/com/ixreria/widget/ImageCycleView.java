/*
 * Image carousel. A ViewPager fills the frame, and a row of small dot views sits over its bottom
 * centre to mirror the selected page. setImageResources copies the URL list, rebuilds one dot per
 * URL and installs an adapter whose pages are ImageViews that the listener fills through
 * displayImage. Automatic paging is a runnable on a main-looper handler that reposts itself while
 * auto play is on. setAutoPlay and setDelayMillis must come before startImageCycle, and
 * pushImageCycle or detaching from the window removes the pending post.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 图片轮播: ViewPager 显示图片(由监听加载), 底部圆点指示当前页, 可按间隔自动翻页
 */
public class ImageCycleView extends FrameLayout {

	/**
	 * 加载图片、点击和翻页的回调
	 */
	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(int position);

		void onPageChanged(int position, int count);
	}

	private final ViewPager mPager;
	private final LinearLayout mIndicators;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ArrayList<String> mUrls = new ArrayList<String>();
	private ImageCycleViewListener mListener;
	private View mInterceptTouchView;
	private long mDelayMillis = 3000;
	private boolean mAutoPlay;

	private final Runnable mNextPage = new Runnable() {
		@Override
		public void run() {
			if (mUrls.size() > 1) {
				// Advances one page and wraps to the first: with 4 URLs, page 3 gives (3 + 1) % 4
				// = 0. With zero or one image nothing moves, but the timer keeps running.
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
			}
			// Reposts itself only while auto play is on, so clearing the flag ends the cycle after
			// the run already queued.
			if (mAutoPlay) {
				mHandler.postDelayed(this, mDelayMillis);
			}
		}
	};

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicators = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		params.bottomMargin = 8;
		addView(mIndicators, params);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectIndicator(position);
				if (mListener != null) {
					mListener.onPageChanged(position, mUrls.size());
				}
			}
		});
	}

	public void setImageResources(ArrayList<String> urls, ImageCycleViewListener listener) {
		// Copies the list so later changes to the caller's list can't change the adapter's count;
		// null becomes an empty list.
		mUrls = urls == null ? new ArrayList<String>() : new ArrayList<String>(urls);
		mListener = listener;
		// Dots from an earlier call are removed first, so the dot count equals the new URL count.
		mIndicators.removeAllViews();
		for (int i = 0; i < mUrls.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.leftMargin = params.rightMargin = 4;
			mIndicators.addView(dot, params);
		}
		// A new adapter is set on every call; each page is an ImageView created when the pager
		// asks for it and removed again in destroyItem.
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mUrls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							// Reports the position captured when this page was built, which is its
							// index into mUrls.
							mListener.onImageClick(position);
						}
					}
				});
				container.addView(imageView);
				if (mListener != null) {
					// Loading the picture is left to the listener; without one, the page stays
					// blank.
					mListener.displayImage(mUrls.get(position), imageView);
				}
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Highlights the first dot as soon as the new adapter is in place; with no URLs there are
		// no dots and nothing changes.
		selectIndicator(0);
	}

	private void selectIndicator(int position) {
		// The dot at position turns white and all others grey; a position past the last dot leaves
		// every dot grey.
		for (int i = 0; i < mIndicators.getChildCount(); i++) {
			mIndicators.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	/** 当前显示的图片序号 */
	public int getCurrentItem() {
		return mPager.getCurrentItem();
	}

	/** 手指在轮播上时, 外层的列表不拦截滑动 */
	public void setInterceptTouchView(View view) {
		mInterceptTouchView = view;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While a finger is down or moving, the given view's parent is asked not to intercept, so
		// it can't take over the swipe; UP or CANCEL hands interception back to it.
		if (mInterceptTouchView != null && mInterceptTouchView.getParent() != null) {
			boolean down = ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL;
			mInterceptTouchView.getParent().requestDisallowInterceptTouchEvent(down);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setDelayMillis(long delayMillis) {
		mDelayMillis = delayMillis;
	}

	public void setAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
	}

	public void setIndicatorVisiable(boolean visible) {
		mIndicators.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void startImageCycle() {
		// Any queued post is removed first, so calling this twice never leaves two page-turn
		// runnables pending.
		mHandler.removeCallbacks(mNextPage);
		if (mAutoPlay) {
			mHandler.postDelayed(mNextPage, mDelayMillis);
		}
	}

	public void pushImageCycle() {
		mHandler.removeCallbacks(mNextPage);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending page turn so the handler stops paging a view that has left the
		// window.
		mHandler.removeCallbacks(mNextPage);
		super.onDetachedFromWindow();
	}
}
