/*
 * Carousel measured as a square: the width spec is also passed as the height spec, so 720 px wide
 * gives 720 px tall.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形的轮播图: 高度等于宽度 (商品详情头部)
 */
public class SquareImageCycleView extends ImageCycleView {

	public SquareImageCycleView(Context context) {
		super(context);
	}

	public SquareImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以宽度作为高度
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
