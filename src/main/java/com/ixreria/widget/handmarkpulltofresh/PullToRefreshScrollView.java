/*
 * Wraps a ScrollView and starts an end-side refresh when downward scrolling first reaches the
 * bottom. The inner ScrollView's onScrollChanged calls back into this shell's isReadyForPullEnd,
 * getMode and startRefresh. Top-edge dragging comes from the base class.
 */
package com.ixreria.widget.handmarkpulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** 包着ScrollView的刷新外壳：滚动中刚到底时（模式允许上拉）触发上拉加载 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs) {
			private boolean mAtEnd;

			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				// Only scrolling toward the end counts, because t must grow. Scrolling back up
				// clears mAtEnd, so the next arrival at the bottom triggers again.
				boolean atEnd = t > oldt && isReadyForPullEnd();
				if (atEnd && !mAtEnd && getMode().permitsPullFromEnd()) {
					startRefresh(false);
				}
				mAtEnd = atEnd;
			}
		};
	}

	@Override
	protected boolean isReadyForPullStart() {
		// At the top only when there is no vertical scroll offset.
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = mRefreshableView.getChildAt(0);
		// With no child the view counts as at the end. Otherwise the end is reached when the
		// scroll offset covers the child height minus the view height, for example child 1500,
		// view 600, scrollY 900 or more.
		return child == null
				|| mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
	}
}
