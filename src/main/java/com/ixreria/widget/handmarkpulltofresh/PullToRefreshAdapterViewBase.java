/*
 * Adds end-of-list loading to the pull-to-refresh shell for AbsListView types. Each constructor
 * makes this object the inner list's scroll listener. onScrollStateChanged records the scroll
 * state. onScroll watches for the moment the last item first comes into view during a user scroll
 * and then starts an end-side refresh through the base class. Both callbacks then pass the event
 * on to the caller's listener kept by setOnScrollListener. isReadyForPullStart and
 * isReadyForPullEnd give the base class's touch handling its top and bottom edge tests.
 */
package com.ixreria.widget.handmarkpulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

/**
 * 列表类的刷新外壳：滚动中最后一项变为可见时（模式允许上拉）触发上拉加载，即"滚到底自动加载下一页"。
 * 调用者自己的OnScrollListener经setOnScrollListener照常收到回调。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements
		OnScrollListener {

	/**
	 * The caller's listener. The inner list's own listener slot is filled with this object by
	 * every constructor, so callers reach scroll events only through setOnScrollListener here.
	 */
	private OnScrollListener mOnScrollListener;
	private int mScrollState = SCROLL_STATE_IDLE;
	/**
	 * Last-item visibility from the previous onScroll call. A refresh fires only when it changes
	 * from false to true, not on every scroll frame while the end stays in view.
	 */
	private boolean mLastItemVisible;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		mRefreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode) {
		super(context, mode);
		mRefreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
		mRefreshableView.setOnScrollListener(this);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public final void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 20 items, first visible 12 and 8 visible, 12 + 8 = 20 >= 20, so the end is
		// visible. An empty list (total 0) never counts.
		boolean lastVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		// 只在用户滚动（拖动或惯性）中刚到底时触发，数据刚加载完的布局不算
		if (lastVisible && !mLastItemVisible && mScrollState != SCROLL_STATE_IDLE && getMode().permitsPullFromEnd()) {
			// startRefresh returns at once while a refresh is running, so further arrivals at the
			// end are dropped until onRefreshComplete.
			startRefresh(false);
		}
		mLastItemVisible = lastVisible;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		// With no children laid out, as with an empty adapter, the view counts as at the top.
		if (mRefreshableView.getChildCount() == 0) {
			return true;
		}
		View first = mRefreshableView.getChildAt(0);
		// At the top only when position 0 is the first child and its top has not moved above the
		// top padding.
		return mRefreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= mRefreshableView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		int count = mRefreshableView.getChildCount();
		// With no children laid out the view also counts as at the bottom.
		if (count == 0) {
			return true;
		}
		View last = mRefreshableView.getChildAt(count - 1);
		// At the bottom only when the last adapter position is shown and the last child's bottom
		// lies within the height minus the bottom padding.
		return mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getCount() - 1
				&& last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}
}
