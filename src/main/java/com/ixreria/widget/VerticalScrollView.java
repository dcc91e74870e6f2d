/*
 * ScrollView that declines to intercept a move that has gone further sideways than up or down
 * since the down point, leaving it to the child.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖直方向滑动的ScrollView: 横向滑动留给里面的轮播图(ImageCycleView)
 */
public class VerticalScrollView extends ScrollView {
    private float mDownX;
    private float mDownY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = ev.getX();
            mDownY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // 横向移动多于竖向时不拦截
            if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                // From a down at (100,100), a move to (160,120) is 60 across and 20 down, so the
                // child keeps it; a move to (110,150) goes on to ScrollView's own check.
                return false;
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
