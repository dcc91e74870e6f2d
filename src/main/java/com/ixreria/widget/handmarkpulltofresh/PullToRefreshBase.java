/*
 * A vertical LinearLayout that wraps a view built by a subclass between two hidden progress bars,
 * and turns drags or calls from code into refresh callbacks. Subclasses supply the content view
 * through createRefreshableView and supply the two edge tests. onInterceptTouchEvent uses the
 * vertical distance since ACTION_DOWN to decide whether a drag belongs to the shell. onTouchEvent
 * then moves the content and, on release, calls startRefresh. mRefreshing gates everything:
 * startRefresh sets it, onRefreshComplete clears it, and while it is set no touch is intercepted
 * and no new refresh starts.
 */
package com.ixreria.widget.handmarkpulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新/上拉加载的外壳：一个竖直的LinearLayout，中间是可刷新的view，上下各有一个刷新时显示的进度条。
 * 刷新的来源：代码调用setRefreshing()（算作下拉），在顶部向下拖动（下拉），在底部向上拖动或滚动到底（上拉，子类负责）。
 * 刷新开始后直到onRefreshComplete()为止，不会再次触发。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 允许的刷新方向 */
	public static enum Mode {
		/**
		 * DISABLED blocks refreshes started by touch and by scrolling, but setRefreshing still
		 * works in every mode.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** 刷新头的样式，这里只有一种 */
	public static enum AnimationStyle {
		ROTATE
	}

	/** 不分方向的刷新回调 */
	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 分方向的刷新回调：下拉刷新和上拉加载 */
	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Package-visible so the subclasses in this package use the wrapped view directly. It is
	 * assigned in init.
	 */
	T mRefreshableView;
	private Mode mMode = Mode.PULL_FROM_START;
	/**
	 * True from startRefresh until onRefreshComplete.
	 */
	private boolean mRefreshing;
	/**
	 * Only one listener kind is kept at a time: each setter clears the other, and startRefresh
	 * checks the plain listener first.
	 */
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private ProgressBar mStartIndicator;
	private ProgressBar mEndIndicator;

	private int mTouchSlop;
	/**
	 * Y of the last ACTION_DOWN in this view's coordinates. Both touch handlers measure drag
	 * distance from it.
	 */
	private float mDownY;
	/**
	 * Set by onInterceptTouchEvent once a drag qualifies. onTouchEvent handles events itself only
	 * while this is true.
	 */
	private boolean mDragging;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		init(context, null);
		// The mode is applied after init. Constructors that take no mode keep PULL_FROM_START.
		setMode(mode);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		this(context, mode);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		// 布局里的padding交给内部的view
		setPadding(0, 0, 0, 0);
		// The least finger travel that counts as a drag. It is used to start intercepting and,
		// times four, as the release threshold.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mStartIndicator = newIndicator(context);
		mEndIndicator = newIndicator(context);
		// This runs inside the superclass constructor chain, so a subclass's own instance fields
		// are not yet initialized when it is called. attrs is the layout's attribute set, so the
		// content view is built from the same XML attributes.
		mRefreshableView = createRefreshableView(context, attrs);
		// 外壳已带着布局里的id，内部的view不再重复
		mRefreshableView.setId(View.NO_ID);
		addView(mStartIndicator);
		// Height 0 with weight 1 gives the content all the space the two bars leave. The bars are
		// GONE outside a refresh, so the content then fills the shell.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mEndIndicator);
	}

	private static ProgressBar newIndicator(Context context) {
		ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		bar.setIndeterminate(true);
		bar.setVisibility(View.GONE);
		return bar;
	}

	/** 创建被包住的view，attrs为布局里的属性（可为null） */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否已在顶部，可以下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 内容是否已在底部，可以上拉 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		// A null mode becomes DISABLED, so getMode never returns null.
		mMode = mode != null ? mode : Mode.DISABLED;
	}

	final Mode getMode() {
		return mMode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/** 显示刷新并回调onRefresh/onPullDownToRefresh，与模式无关；正在刷新时不重复 */
	public final void setRefreshing() {
		setRefreshing(true);
	}

	public final void setRefreshing(boolean doScroll) {
		// Always counted as a start-side refresh, so an OnRefreshListener2 receives
		// onPullDownToRefresh.
		startRefresh(true);
	}

	/** 结束刷新，收起进度条 */
	public final void onRefreshComplete() {
		// Hides both bars because either side may have started the refresh. Nothing else shown
		// here sets mRefreshing back to false.
		mRefreshing = false;
		mStartIndicator.setVisibility(View.GONE);
		mEndIndicator.setVisibility(View.GONE);
	}

	/** 开始一次刷新：fromStart为下拉，否则为上拉 */
	final void startRefresh(boolean fromStart) {
		if (mRefreshing) {
			return;
		}
		mRefreshing = true;
		(fromStart ? mStartIndicator : mEndIndicator).setVisibility(View.VISIBLE);
		// With no listener set, the bar still shows and mRefreshing stays true until
		// onRefreshComplete is called.
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (fromStart) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing or disabled, every event goes to the content and any drag in progress
		// is dropped.
		if (mRefreshing || mMode == Mode.DISABLED) {
			mDragging = false;
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// Example: with a touch slop of 8 px, a finger 10 px below its down point starts a
			// drag if the content is at the top, and 10 px above it starts one if the content is
			// at the bottom. The test runs again on every move until it holds.
			if ((dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart())
					|| (-dy > mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd())) {
				mDragging = true;
			}
			break;
		default:
			break;
		}
		// Returning true takes the gesture from the content, so later events arrive at
		// onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return super.onTouchEvent(ev);
		}
		float dy = ev.getY() - mDownY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// The content follows the finger at half the distance. dy is measured from the down
			// point, not from the previous move.
			mRefreshableView.setTranslationY(dy / 2);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			mRefreshableView.setTranslationY(0);
			// 拖过触摸阈值的4倍才算一次下拉/上拉
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > mTouchSlop * 4) {
				// Example: a slop of 8 px needs more than 32 px. The side comes from the sign of
				// dy at release (down means start side, up means end side), not from which edge
				// test let the drag begin. A cancelled gesture only snaps back.
				startRefresh(dy > 0);
			}
			break;
		default:
			break;
		}
		// Takes every event of a claimed drag, so none reach the content.
		return true;
	}
}
