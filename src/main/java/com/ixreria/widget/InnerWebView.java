/*
 * WebView with only the three standard constructors, each passing its arguments straight to
 * WebView; it adds no behaviour of its own.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * {@link OuterScrollView}的第二页: 商品的H5详情, 高度为一屏
 */
public class InnerWebView extends WebView {

	public InnerWebView(Context context) {
		super(context);
	}

	public InnerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
