/*
 * ScrollView with only the three standard constructors, each passing its arguments straight to
 * ScrollView, so it adds no behaviour of its own.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * {@link OuterScrollView}的第一页: 商品详情的原生部分, 高度为一屏, 内容可在页内滚动
 */
public class InnerScrollViewPageOne extends ScrollView {

	public InnerScrollViewPageOne(Context context) {
		super(context);
	}

	public InnerScrollViewPageOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerScrollViewPageOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
