/*
 * Vertical A to Z index strip. Touching or dragging selects the letter under the finger,
 * highlights it, shows it in an optional TextView and reports it to a listener; lifting the finger
 * clears the selection.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.activity.Aty_CountryPage;
import com.fendetia.facesdk.common.MResource;

public class SideBar extends View {
	private OnTouchingLetterChangedListener letterChangedListener;
	public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	private TextView textView;
	/**
	 * Index of the highlighted letter; -1 means none is highlighted.
	 */
	private int lastIndex = -1;

	private Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SideBar(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int previousIndex = this.lastIndex;
		OnTouchingLetterChangedListener listener = this.letterChangedListener;
		// Maps the touch height to a letter. With a 520-pixel view, y = 130 gives 130 / 520 * 26 =
		// 6.5, truncated to 6, which is "G".
		int index = (int) (y / getHeight() * LETTERS.length);
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0));
			this.lastIndex = -1;
			invalidate();
			if (textView != null)
				textView.setVisibility(View.INVISIBLE);
			break;
		// Every action other than up, including down, move and cancel, shows the background and
		// may select a letter; only ACTION_UP resets.
		default:
			setBackgroundResource(MResource.getIdByName(
					Aty_CountryPage.instance, "drawable",
					"superid_sidebar_background"));
			// The listener fires only when the index changes and lies in range, so dragging within
			// one letter reports it once.
			if (previousIndex != index && index >= 0 && index < LETTERS.length) {
				if (listener != null)
					listener.onTouchingLetterChanged(LETTERS[index]);
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
				this.lastIndex = index;
				invalidate();
			}
			break;
		}
		// Returning true consumes every touch event, so the strip keeps receiving the rest of the
		// gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer slot height. Each letter's baseline sits at the bottom of its slot; for example,
		// height 520 gives slots of 20 and baselines from 20 to 520.
		int letterHeight = height / LETTERS.length;
		for (int n = 0;; ++n) {
			if (n >= LETTERS.length)
				return;
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(32);
			if (n == lastIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}

			float x = width / 2 - paint.measureText(LETTERS[n]) / 2.0F;
			canvas.drawText(LETTERS[n], x, n * letterHeight + letterHeight, paint);
			// The reset after each letter keeps the highlight color and fake bold from carrying
			// over, which is why the settings above are applied again on each pass.
			paint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		letterChangedListener = listener;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String letter);
	}
}
