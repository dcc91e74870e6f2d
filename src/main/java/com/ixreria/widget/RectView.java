/*
 * Overlay where a one-finger drag draws a white outlined rectangle from the touch-down point to
 * the current point. onTouchEvent updates the shared mRect and invalidates, and onDraw strokes it
 * whenever it is non-empty. When the finger lifts, the listener gets a copy of the final
 * rectangle.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay on the photo being edited: dragging a finger draws a rectangle; when the finger is lifted
 * the listener gets the rectangle (view coordinates).
 */
public class RectView extends View {

	public interface OnRectSelectedListener {
		void onRectSelected(Rect r);
	}

	private final Paint mPaint = new Paint();
	private final Rect mRect = new Rect();
	private float mStartX, mStartY;
	private OnRectSelectedListener mSelectedListener;

	public RectView(Context context) {
		this(context, null);
	}

	public RectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3);
	}

	public void setmSelectedListener(OnRectSelectedListener listener) {
		mSelectedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch points are clamped to the view, so a drag past an edge stops at it: on a 500-wide
		// view, x 620 becomes 500 and x -10 becomes 0.
		float x = Math.max(0, Math.min(getWidth(), event.getX()));
		float y = Math.max(0, Math.min(getHeight(), event.getY()));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = x;
			mStartY = y;
			// Clearing on down hides the previous rectangle until the finger moves.
			mRect.setEmpty();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// min and max order the corners for any drag direction: a drag from (300,200) to
			// (100,50) gives left 100, top 50, right 300, bottom 200.
			mRect.set((int) Math.min(mStartX, x), (int) Math.min(mStartY, y), (int) Math.max(mStartX, x), (int) Math.max(mStartY, y));
			if (event.getAction() == MotionEvent.ACTION_UP && mSelectedListener != null) {
				// The listener gets a copy, so what it keeps isn't changed when mRect is reused by
				// the next drag.
				mSelectedListener.onRectSelected(new Rect(mRect));
			}
			break;
		default:
			break;
		}
		invalidate();
		// Returning true claims the whole gesture, which is what makes MOVE and UP arrive after
		// DOWN.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!mRect.isEmpty()) {
			canvas.drawRect(mRect, mPaint);
		}
	}
}
