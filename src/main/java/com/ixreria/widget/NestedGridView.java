/*
 * Inherits NoScrollGridView's full-height measuring unchanged; its three constructors only forward
 * their arguments, so it adds nothing beyond a distinct type.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 里的 GridView: 高度撑开到显示全部条目, 由外层滚动
 */
public class NestedGridView extends NoScrollGridView {

	public NestedGridView(Context context) {
		super(context);
	}

	public NestedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
