/*
 * GridView that draws 1-pixel light grey lines along each visible cell's right and bottom edges.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 格子之间画分割线的 GridView; hasScrollBar 为 true 时可滚动, 否则按全部内容的高度测量
 */
public class SplitLineGridView extends GridView {

	/**
	 * Public flag read on every measure: false makes the grid take the full height of all its
	 * rows, and true keeps the parent's height spec so the grid scrolls.
	 */
	public boolean hasScrollBar = false;
	private final Paint mPaint = new Paint();

	public SplitLineGridView(Context context) {
		this(context, null);
	}

	public SplitLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.parseColor("#e5e5e5"));
		mPaint.setStrokeWidth(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!hasScrollBar) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Lines are drawn after the children, so they appear on top of the cells.
		super.dispatchDraw(canvas);
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), mPaint);
			canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), mPaint);
		}
	}
}
