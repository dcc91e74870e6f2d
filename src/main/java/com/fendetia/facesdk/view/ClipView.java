/*
 * Darkens the area around a centred square and outlines the square in white. The square is worked
 * out again from the view's current size on every draw, so it follows layout changes without
 * keeping any state.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框: 边长为高度 3/5 (至多为宽度) 的正方形, 水平居中, 顶边在高度 1/5 处; 框外蒙灰
 * (Aty_ClipPicture 按同样的位置截图)
 */
public class ClipView extends View {
	private final Paint paint = new Paint();

	public ClipView(Context context) {
		super(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// Integer maths: a 320×600 view gives min(600*3/5 = 360, 320) = 320, so left = 0 and top =
		// 120.
		int side = Math.min(height * 3 / 5, width);
		int left = (width - side) / 2;
		int top = height / 5;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		// The four bands cover the outside without overlapping, so no area gets the translucent
		// fill twice.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, left + side, top + side, paint);
	}
}
