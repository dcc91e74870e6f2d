/*
 * A PullToRefreshListView subclass that adds no behaviour; each constructor hands its arguments to
 * the matching parent constructor.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

public class NestedPullToRefreshListView extends PullToRefreshListView 
{
	public NestedPullToRefreshListView(Context context) 
	{
		super(context);
	}

	public NestedPullToRefreshListView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	@SuppressWarnings("deprecation")
	public NestedPullToRefreshListView(Context context, Mode mode) 
	{
		super(context, mode);
	}
	@SuppressWarnings("deprecation")
	public NestedPullToRefreshListView(Context context, Mode mode, AnimationStyle style) 
	{
		super(context, mode, style);
	}
	
	
}
