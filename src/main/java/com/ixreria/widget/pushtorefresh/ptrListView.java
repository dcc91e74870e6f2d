/*
 * A ListView with a header row that stretches for pull-to-refresh and a footer row for load-more,
 * driven by raw touch events and scroll callbacks. onTouchEvent grows the header hint's layout
 * height as the finger moves down while position 0 is showing. On release it either starts a
 * refresh, if that height reached the refresh distance, or collapses the header. onScroll and the
 * footer hint's click start load-more. mPullRefreshing and mPullLoading mark the busy states;
 * stopRefresh and stopLoadMore clear them, and disabling load-more also clears the loading flag.
 * The list is its own scroll listener and passes events on to the caller's listener.
 */
package com.ixreria.widget.pushtorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.client.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部（位置0）下拉超过一定距离后松开触发onRefresh；尾部"查看更多"点击或滚动到底时触发onLoadMore。
 * 刷新/加载完成后由调用者调用stopRefresh()/stopLoadMore()。
 */
public class ptrListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 松开即刷新的下拉距离 (dp) */
	private static final int REFRESH_DISTANCE_DP = 60;
	/** 手指移动距离与头部拉开高度之比 */
	private static final float OFFSET_RATIO = 1.8f;

	private IXListViewListener mListener;
	/**
	 * The caller's scroll listener. The ListView's own slot holds this object, set in init through
	 * super because the override below only stores into this field.
	 */
	private OnScrollListener mScrollListener;

	private FrameLayout mHeaderView;
	private TextView mHeaderHint;
	private FrameLayout mFooterView;
	private TextView mFooterHint;

	/**
	 * Pull-to-refresh starts enabled. Load-more starts disabled, and its footer hint stays GONE
	 * until setPullLoadEnable(true).
	 */
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mFooterAdded = false;

	/**
	 * -1 means no gesture is being tracked. onTouchEvent sets it back on release and takes a fresh
	 * value from the next event it receives.
	 */
	private float mLastY = -1;
	private int mScrollState = SCROLL_STATE_IDLE;
	private int mRefreshDistance;

	public ptrListView(Context context) {
		super(context);
		init(context);
	}

	public ptrListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ptrListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		// REFRESH_DISTANCE_DP in pixels, for example 60 dp at density 2.0 is 120 px. It is also
		// the footer hint's height and the height the header holds during a refresh.
		mRefreshDistance = (int) (REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density);

		mHeaderView = new FrameLayout(context);
		mHeaderHint = newHint(context, R.string.ptr_pull_to_refresh);
		// The header hint starts at height 0. Its layout height is the pull distance that
		// setHeaderHeight changes.
		mHeaderView.addView(mHeaderHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mHeaderHint.setVisibility(View.INVISIBLE);
		// The header sits at position 0, which the touch code checks with
		// getFirstVisiblePosition() == 0.
		addHeaderView(mHeaderView, null, false);

		mFooterView = new FrameLayout(context);
		mFooterHint = newHint(context, R.string.ptr_load_more);
		mFooterHint.setVisibility(View.GONE);
		// The footer hint has a fixed height and is shown or hidden as a whole, never stretched.
		mFooterView.addView(mFooterHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshDistance));
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// startLoadMore ignores the click while load-more is disabled or anything is busy.
				startLoadMore();
			}
		});
	}

	private static TextView newHint(Context context, int textRes) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setText(textRes);
		hint.setTextColor(0xFF999999);
		return hint;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部只加一次，且在设置adapter之前
		if (!mFooterAdded) {
			mFooterAdded = true;
			// Null data and not selectable, so the footer row fires no item clicks; only the
			// hint's own click listener does.
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Only the header is collapsed here; mPullRefreshing keeps its value.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
		}
		// Restores the idle text in case a load left the busy text showing.
		mFooterHint.setText(R.string.ptr_load_more);
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderHint.setText(R.string.ptr_pull_to_refresh);
		// Collapses the header that was held open at the refresh distance.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		// The footer stays as it is; only its text returns to the idle prompt.
		mFooterHint.setText(R.string.ptr_load_more);
	}

	private void startLoadMore() {
		// A load never starts during a refresh, and repeated triggers from scrolling are dropped
		// until stopLoadMore.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText(R.string.ptr_refreshing);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void startRefresh() {
		// There is no busy check here; the callers in onTouchEvent test mPullRefreshing first.
		mPullRefreshing = true;
		mHeaderHint.setText(R.string.ptr_refreshing);
		setHeaderHeight(mRefreshDistance);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private int getHeaderHeight() {
		return mHeaderHint.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = mHeaderHint.getLayoutParams();
		// Clamped at 0, so upward moves can shrink the header but never make its height negative.
		// Visibility follows the height.
		params.height = Math.max(0, height);
		mHeaderHint.setLayoutParams(params);
		mHeaderHint.setVisibility(params.height > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Takes a starting point when the first event seen is not ACTION_DOWN.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY is the step since the previous event, so the header grows step by step.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pulls only at the top with no refresh running. Once the header is open (height above
			// 0), upward moves also apply and shrink it.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// Example: a 90 px step adds 90 / 1.8 = 50 px. With a 120 px distance, the release
				// text appears after about 216 px of pulling from closed. Each step is truncated
				// to whole pixels.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
				mHeaderHint.setText(getHeaderHeight() >= mRefreshDistance ? R.string.ptr_release_to_refresh
						: R.string.ptr_pull_to_refresh);
				// Keeps the list pinned at the header while it stretches.
				setSelection(0);
			}
			break;
		default:
			// Every action other than down and move, including up and cancel, ends the gesture.
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
				// Released at or past the distance: refresh and hold the header open. Short of it:
				// collapse.
				if (getHeaderHeight() >= mRefreshDistance) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// The event always reaches ListView as well, so ordinary scrolling still happens.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Only stores the listener. The ListView's own slot keeps this object.
		mScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 用户滚动到底部（尾部可见）时自动加载更多
		if (mScrollState != SCROLL_STATE_IDLE && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Example: 1 header, 1 footer and 10 items give a total of 12. More than 2 rows means
			// at least one data row, and the load fires once first + visible reaches 12. Requiring
			// a non-idle scroll state keeps layout passes after new data from triggering it.
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
