/*
 * A TextView that can shrink its text to fit a width. refitText binary-searches pixel sizes
 * between 14 and an upper bound, then applies the largest size it measured to fit. The size and
 * text change hooks are empty, and getWidth is still zero in the constructors, so refitting
 * happens only when a caller passes a positive width to refitText.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixreria.client.R;

public class AutoScaleTextView extends TextView {
	
	private Paint textPaint = new Paint();
	
	/**
	 * Field initializers run after the super constructor, so this is the styled size in pixels. It
	 * is the search's upper bound and is narrowed in place, so later calls never search above a
	 * size that failed before.
	 */
	private float preferredTextSize = getTextSize();

	public AutoScaleTextView(Context context) {
		this(context, null);
		
		refitText(getText().toString(), getWidth());
	}
	
	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
		
		refitText(getText().toString(), getWidth());
	}
	
	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		refitText(getText().toString(), getWidth());
	}
	
	@Override
	protected void onSizeChanged(int width, int height, int previousWidth, int previousHeight) {
	}
	
	@Override
	protected void onTextChanged(final CharSequence text, final int start, 
			                     final int before, final int after) {
	}
	
	/**
	 * Binary-searches the largest text size between 14px and the preferred size
	 * at which the text still fits in the available width.
	 */
	public void refitText(String text, int textWidth) {
		if (textWidth > 0) {
			if (text == null || text.length() == 0)
				return;
			
			int availableSpace = textWidth - this.getPaddingLeft()
					- this.getPaddingRight();
			float trySize = 14;
			
			textPaint.set(this.getPaint());
			
			// Example: with a bound of 30 and a start of 14, 22 is tried first; if it fits, the
			// search continues in 22 to 30, otherwise in 14 to 22. The loop stops once the gap is
			// at most 0.5px.
			while (preferredTextSize - trySize > 0.5f) {
				final float size = (preferredTextSize + trySize) / 2;
				
				textPaint.setTextSize(size);
				
				if (textPaint.measureText(text) >= availableSpace) {
					preferredTextSize = size;
				} else {
					trySize = size;
				}
			}
			
			// The lower bound is always 14 or a size that fit, so text that never fits ends at
			// 14px.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
		}
	}
}
