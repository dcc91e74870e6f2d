/*
 * A ScrollView that hosts a list found by the resource id "lv" and decides, touch by touch,
 * whether it or the list gets a vertical drag. onScrollChanged sets reachBottom once the last
 * child's bottom lines up with the visible bottom, and onInterceptTouchEvent then stops taking
 * vertical moves. The list's touch listener clears the flag when the user drags down while the
 * list sits at its top. Setup runs in shareConstructor from onWindowFocusChanged, and short taps
 * that end in onTouchEvent are redispatched to the list and its item click listener.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ixreria.utils.AMLog;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import java.util.NoSuchElementException;

/**
 * 带有 ListView 的 ScrollView<br>
 * 1. 在短按抬起时把点击转发给 ListView 的 OnItemClickListener
 * 2. ScrollView 滚动到底部后不再拦截 touch 事件, ListView 回到顶部并继续下拉时恢复拦截
 */
public class MultipartScrollViewWithClickableListview extends ScrollView 
{
	private static final String TAG = MultipartScrollViewWithClickableListview.class.getSimpleName(); 
	
	private ListView 	 mListview;
	private Gallery		 mGallery;  
    private float 		 lastX,lastY;  //touch point x,y
    private int			 mTouchSlop;  
    private float 		 xDistance, yDistance;  //accumulated move distance
    /**
     * Last touch position seen by the list's own touch listener; it is updated on every MOVE, so
     * dy there is the change since the previous event, not since DOWN.
     */
    private float 		 mLvOrigX = 0.0f; 
    private float 		 mLvOrigY = 0.0f;
    
    private boolean 	 isFrameLayout = false;
    
    Rect 				 mCurrentRect = new Rect();
    /** listview 区域 */
    private Rect		 mCurrentListViewRect = new Rect();
    /** 按下时间, 用于判断点击 */
    private long		 mLastPress = 0;
    private long		 mDifferTime = 0;
    
    /**
     * Set only in onScrollChanged and cleared only by the list's touch listener; while true,
     * vertical MOVE events are left to the list.
     */
    private boolean reachBottom = false; 
    
	public MultipartScrollViewWithClickableListview(Context context) 
	{
		super(context);
	}

	public MultipartScrollViewWithClickableListview(Context context,AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public MultipartScrollViewWithClickableListview(Context context, AttributeSet attrs, int defStyle) 
	{
    	super(context, attrs, defStyle);
	}
	
	/**
	 * Depth-first walk over v and its descendants; mGallery keeps the last Gallery met in child
	 * order and is not cleared first, so a Gallery found by an earlier call is still returned when
	 * none is found now.
	 */
	private Gallery findGalleryView(View v)
	{
	    if(v instanceof ViewGroup)
	    {
	        if(v instanceof Gallery)
	        	mGallery = (Gallery)v;
	        ViewGroup vg = (ViewGroup)v;
	        int cnt = vg.getChildCount();
	        for(int i=0;i<cnt;i++)
	        {
	            View child = vg.getChildAt(i);
	            findGalleryView(child);
	        }
	    }
	    return mGallery;
	}

	private void shareConstructor() 
	{
		Resources resources = getResources();  
		// getIdentifier yields 0 when no id named "lv" exists, which leads to the
		// NoSuchElementException below.
		int resID = resources.getIdentifier("lv", "id", getContext().getPackageName());
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
        if (resID != 0) 
        {
        	PullToRefreshListView pr = null;
        	try
        	{
        		 // If this cast fails, the catch takes the view as a PullToRefreshListView, uses
        		 // its inner refreshable list and sets isFrameLayout, so later sizing goes to the
        		 // wrapper.
        		 mListview = (ListView)findViewById(resID);  
        	}
        	catch(Exception e)
        	{
        		
        		pr = (PullToRefreshListView)findViewById(resID);
        		mListview=  pr.getRefreshableView();
        		isFrameLayout = true;
        	}
        	
        	// Hides the list while the adapter is empty and shows it otherwise; because
        	// shareConstructor runs on each focus change, another observer is added each time.
        	mListview.getAdapter().registerDataSetObserver(new DataSetObserver() 
        	{
				@Override
				public void onChanged() 
				{
					if(mListview.getAdapter().getCount()==0) 
					{
						mListview.setVisibility(ViewGroup.GONE); 
					}
					else mListview.setVisibility(ViewGroup.VISIBLE); 
				}
        	});
        	
        	if (mListview == null) 
                throw new NoSuchElementException("Did your view  \"lv\" exists?");
            else 
            {
            	Rect rect = new Rect();
                // The list, or its wrapper when isFrameLayout is set, is then given exactly this
                // width and height, so it fills one visible page of the scroll view.
                getLocalVisibleRect(rect);	// 获得ScrollView内部的显示区域（本质就是当前屏幕空间）
                
                AMLog.e(TAG, "size :"+ rect);
                
                if(!isFrameLayout)
                	mListview.setLayoutParams(new LinearLayout.LayoutParams(rect.width(),rect.height()));
                else
                {
                	if(pr!=null)
                		pr.setLayoutParams(new LinearLayout.LayoutParams(rect.width(),rect.height()));
                }
		
            }
        }
        else
        	throw new NoSuchElementException("Did your view with id \"lv\" exists?");
        
        // Returns false so the list still handles every event itself; the listener only watches
        // DOWN and MOVE to decide when reachBottom should be cleared.
        mListview.setOnTouchListener(new View.OnTouchListener() 
        {
        	
			@Override
			public boolean onTouch(View arg0, MotionEvent event) 
			{
				int firstVisiblePosition = mListview.getFirstVisiblePosition();

				switch(event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					mLvOrigX = event.getX();
					mLvOrigY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float x = event.getX();
					float y = event.getY();
					// Positive dy means the finger moves down; e.g. y going from 200 to 230 gives
					// dy 30, and with item 0 visible and its top at 0 the flag clears so the
					// scroll view takes drags again.
					float dx = x - mLvOrigX;
					float dy = y - mLvOrigY;
					mLvOrigX = x;
					mLvOrigY = y;
					
					AMLog.e(TAG, "delta y: " + dy);
					// dy > 0 且 ListView 已在顶部时清除 reachBottom, 让父 ScrollView 重新拦截 touch 事件
					if(dy > 0) 
					{
						// 到了顶部? 
						if(firstVisiblePosition == 0
								&& mListview.getChildAt(0) != null
								&& mListview.getChildAt(0).getTop() == 0) 
						{
							reachBottom = false;
						}
						
					}
					break;
				default:
					break;
				}
				
		        AMLog.e("Listview","Listview ontouch, firstvisable position:"+firstVisiblePosition);
				return false;
			}
        	
        });

    }
	
	/**
	 * DOWN resets the accumulated distances; each MOVE adds absolute deltas, and when the
	 * horizontal total exceeds the vertical one the gesture is left to children, e.g. moves of
	 * (10,3) and (8,4) give 18 against 7.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		AMLog.e(TAG, "onInterceptTouchEvent");
		// ACTION_DOWN is left to the ScrollView's own check so children see the gesture start.
		// Taps that still reach onTouchEvent are forwarded to the list by hand.
		switch(ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				AMLog.e(TAG, "onInterceptTouchEvent ACTION_DOWN");
				yDistance = 0;
				xDistance = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				return super.onInterceptTouchEvent(ev);
			case MotionEvent.ACTION_MOVE:
				AMLog.e(TAG, "onInterceptTouchEvent ACTION_MOVE");
				final float curX = ev.getX();
				final float curY = ev.getY();
				
				xDistance += Math.abs(curX - lastX);
				yDistance += Math.abs(curY - lastY);
				lastX = curX;
				lastY = curY;
	
				if(xDistance > yDistance)
				{
					return false;
				} 
			// Mostly vertical moves fall through to the reachBottom check below.
			break;
			default:
				// UP and CANCEL stay with the child that took the DOWN, so its tap completes.
				return super.onInterceptTouchEvent(ev);
		}
		
		// 当滚动到底部的时候不拦截事件, 交由 ListView 处理
		if(!reachBottom) 
		{
			AMLog.e(TAG, "scrollview拦截!!!");
			return true;
		}

		return false;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		// d is the last child's bottom minus its top, the view height and scrollY; e.g. bottom
		// 2000, top 0, height 800, scrollY 1200 gives 0, so the bottom is reached; scrolling back
		// up never clears the flag here.
		View view = getChildAt(getChildCount() - 1);
		int d = view.getBottom();
		d -= (view.getTop() + getHeight() + getScrollY());
		if(d == 0)
		{
			// reach bottom.
			reachBottom = true;
		}
		
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction()) 
		{
		
		case MotionEvent.ACTION_DOWN: 
		{
			// The press time is used on UP to tell a tap from a drag.
			mLastPress = System.currentTimeMillis();
			
			AMLog.e(TAG, "scroll view on TouchEvent action down");
			break;
		}

		case MotionEvent.ACTION_MOVE:
		{
			AMLog.e(TAG, "scroll view on TouchEven action move");
			break;
		}
		
		case MotionEvent.ACTION_UP: 
		{

			long currentTimeMillis = System.currentTimeMillis();
			AMLog.e(TAG, "differ--->"+(currentTimeMillis-mLastPress));
			// A tap is an UP strictly between 0 and 90 ms after the recorded DOWN.
			if (currentTimeMillis - mLastPress < 90 && (currentTimeMillis - mLastPress)>0  )
			{

				mCurrentListViewRect.set(mListview.getLeft(), mListview.getTop(), mListview.getRight(), mListview.getBottom());
				// List bounds are in content coordinates; subtracting the scroll offset puts them
				// in the same space as the event, e.g. list top 600 with scrollY 400 becomes 200.
				mCurrentListViewRect.offset(-getScrollX(), -getScrollY());

				AMLog.e(TAG, "differ time: "+mDifferTime);
				if (mCurrentListViewRect.contains((int) Math.floor(event.getX()), (int) Math.floor(event.getY()))) 
				{
						AMLog.e(TAG, "onTouch ListView");

						MotionEvent c = MotionEvent.obtain(event);
						// The copy is shifted into the list's own coordinates before dispatch;
						// only this UP copy reaches the list.
						c.offsetLocation(-mListview.getLeft() + getScrollX(), -mListview.getTop() + getScrollY());
						boolean consumed = mListview.dispatchTouchEvent(c);
						
						int childCount = mListview.getChildCount();;
						// Each child whose bounds hold the point fires onItemClick with null
						// parent and view, id 0, and the adapter position from getPositionForView.
						for (int index = 0; index < childCount; index++) 
						{
							View view = mListview.getChildAt(index);

							Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
							
							if (rect.contains((int) Math.floor(c.getX()), (int) Math.floor(c.getY()))) 
							{
								int itemIndex = mListview.getPositionForView(view);

								if (mListview != null && mListview.getOnItemClickListener() != null) 
								{
									mListview.getOnItemClickListener().onItemClick(null, null, itemIndex, 0);
								}
							}
						}

						
						// The copy came from MotionEvent.obtain and is returned to the pool once
						// done.
						c.recycle();
						AMLog.e(TAG, "consumed:"+consumed);
						
						// Returning here skips super.onTouchEvent for taps that land on the list.
						return consumed;
				}
			}
			AMLog.e(TAG, "scroll view on TouchEven action up");
			break;
		}

		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
        // Setup is done here rather than in the constructors and runs again on each gain or loss
        // of focus, each time re-finding the list, resizing it and adding listeners.
        shareConstructor(); 
	}
}
