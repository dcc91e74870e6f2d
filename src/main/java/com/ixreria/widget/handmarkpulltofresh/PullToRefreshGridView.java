/*
 * Concrete shell around a GridView. The base classes handle touch and end-of-list loading. This
 * class only builds the grid from the layout's attributes, so settings such as the column count in
 * XML apply to it.
 */
package com.ixreria.widget.handmarkpulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 包着GridView的刷新外壳 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new GridView(context, attrs);
	}
}
