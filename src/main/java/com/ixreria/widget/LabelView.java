/*
 * TextView subclass with the two usual constructors and no behaviour of its own, giving labels a
 * distinct view type.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small category label (inflated from view_label) in product, doctor and hospital rows.
 */
public class LabelView extends TextView {

	public LabelView(Context context) {
		super(context);
	}

	public LabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
