/*
 * Concrete shell around a ListView built from the layout's attributes. It always has one empty,
 * non-selectable header row at position 0, which every item position the list reports includes.
 */
package com.ixreria.widget.handmarkpulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/** 包着ListView的刷新外壳 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public void setSelection(int position) {
		// position is a position in the wrapped list, so it counts the header: 0 is the header and
		// 1 is the first data item.
		mRefreshableView.setSelection(position);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The header is added before any adapter is set on the list.
		ListView listView = new ListView(context, attrs);
		// 与原库一样，列表第0行是下拉刷新的header（不可点），各列表的点击位置都算上它
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}
}
