/*
 * TextView whose paint gets the strike-through flag, drawing a line through its text, plus
 * anti-aliasing; the flags are OR-ed onto the existing ones so those are kept.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带删除线的文字(原价)
 */
public class SlashedTextView extends TextView {

	public SlashedTextView(Context context) {
		this(context, null);
	}

	public SlashedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}
}
