/*
 * A ListView that declines to intercept touches landing on a ViewPager with id
 * "vPager_home_header", so a pager inside the list can take horizontal swipes. The pager is looked
 * up on the first intercept call and cached; while none is found the normal ListView behaviour
 * applies. Each constructor also builds a GestureDetector whose YScrollDetector reports only
 * large, mostly vertical scrolls.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixreria.utils.AMLog;

/**
 * 触摸点落在头部 ViewPager 区域内时不拦截 touch 事件的 ListView,
 * 用来避免 listview 和 viewpager 的滑动冲突
 */
public class NestedListView extends ListView
{
	private static final String TAG = "NestedListView";
	private ViewPager mViewPager;
	private GestureDetector mGestureDetector;
	private Context mContext;
	
	public NestedListView(Context context) 
	{
		super(context);
		shareConstructor(context);
	}
	
	public NestedListView(Context context, AttributeSet attrs) 
	{
    	super(context, attrs);
    	shareConstructor(context);
	}

	public NestedListView(Context context, AttributeSet attrs, int defStyle) 
	{
    	super(context, attrs, defStyle);
    	shareConstructor(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{		
		// The lookup is retried on each call until a pager is found.
		if(mViewPager == null) 
		{
			// 寻找左右滚动的 ViewPager view
			int resID = getResources().
					getIdentifier("vPager_home_header", "id", getContext()
							.getPackageName());
			mViewPager = ((ViewPager)findViewById(resID));
		}
		
		if(mViewPager != null) 
		{
			// 先获取到一个Touch点的坐标
			
			float touchX = ev.getX();
			float touchY = ev.getY();;
			
			View itemView = getChildAt(0);
			// 由于mViewPager 在 itemView 的上面
			int top = -itemView.getTop();
			int height = itemView.getHeight();
			int count = getFirstVisiblePosition();
			// Estimated scroll offset, taking all rows as tall as the first visible one; e.g.
			// first position 2, child top -30, height 100 gives 30 + 200 = 230, shifting the pager
			// rectangle up by 230.
			int totalTop = top + count *height;
			
			
			Rect rect = new Rect(mViewPager.getLeft(),mViewPager.getTop() , mViewPager.getRight(), mViewPager.getBottom());
			rect.offset(0, -totalTop);
			
			
			if(rect.contains((int) Math.floor(touchX), (int) Math.floor(touchY)))
			{
				AMLog.e("NestedListView", "in rect!!!!!!!!!!!!!");
				// Not intercepting lets the touch reach the pager.
				return false;
			}
		}
		
		return super.onInterceptTouchEvent(ev);
	
	}
	
        /**
         * 创建探测竖直方向滚动的 GestureDetector
         * @param context
         */  
        public void shareConstructor(Context context) 
        {  
            mGestureDetector = new GestureDetector(context, new YScrollDetector());  
        }  
          
      
        
        // Return false if we're scrolling in the x direction   
        private class YScrollDetector extends GestureDetector.SimpleOnGestureListener 
        {  
            @Override  
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
            {
            	AMLog.e(TAG, distanceY+"");
            	
            	// Scrolls under 100 pixels vertically are never reported, e.g. distanceY 80
            	// returns false whatever distanceX is.
            	if(Math.abs(distanceY)<100) return false;
            	
                if (Math.abs(distanceY) > Math.abs(distanceX))
                    return true;  
                return false;  
            }  
        } 
}
