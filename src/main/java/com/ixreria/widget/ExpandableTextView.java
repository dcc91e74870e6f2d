/*
 * Text view that starts clamped to three lines and switches between that limit and no limit on
 * each click, acting as its own click listener.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字: 收起时最多显示 3 行, 点击展开/收起
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

	private static final int COLLAPSED_LINES = 3;
	private boolean mCollapsed = true;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(COLLAPSED_LINES);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The flag starts true to match the constructor's three-line limit, and Integer.MAX_VALUE
		// stands for no limit when expanded.
		mCollapsed = !mCollapsed;
		setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
	}
}
