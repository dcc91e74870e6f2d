/*
 * A Dialog with one WheelView listing the values of a Map in its iteration order. Wheel moves
 * update mTempSelectedItem, which is copied to mCurrentSelectedItem only on OK; OK then passes the
 * key (and value, for the key-value listener) to the listener and dismisses, while Cancel reports
 * the cancel and dismisses. setData must run before show, since show reads mData.size().
 */
package com.ixreria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixreria.client.R;
import com.ixreria.utils.AMLog;
import com.ixreria.widget.wheel.OnWheelChangedListener;
import com.ixreria.widget.wheel.WheelAdapter;
import com.ixreria.widget.wheel.WheelView;

import java.util.Map;

/**
 * 支持一个滚轮的 Dialog。
 * 
 * 
 */
public class OneFrameDialog extends Dialog 
{
	private static final String TAG = "OneFrameDialog";
	
	private WheelView	mWheelView;
	/**
	 * -1 until a choice is confirmed; show restores the wheel to this index.
	 */
	private int 		mCurrentSelectedItem = -1;	// 当前选中项索引
	/**
	 * Live wheel position, committed to mCurrentSelectedItem only when OK is pressed.
	 */
	private int 		mTempSelectedItem = -1;
	/** 滚轮选择监听 */
	private OnWheelViewConfirmListener 	mListener;
	private OnWheelViewKVConvirmListener 	mKvListener;
	
	public String screenheight;
	public String screenwidth;
	
	private Map<String, String> mData;
	

	public OneFrameDialog(Context context, OnWheelViewConfirmListener onwheelviewSelectListener) 
	{
		super(context, R.style.CustomDialogStyle);
		
		init(context);
		mListener = onwheelviewSelectListener;
		
	}
	
	public OneFrameDialog(Context context, OnWheelViewKVConvirmListener onWheelViewKVConvirmListener)
	{
		super(context, R.style.CustomDialogStyle);
		
		init(context);
		mKvListener = onWheelViewKVConvirmListener;
	}
	
	private WheelAdapter getAdapter() 
	{
		// Wheel labels are the map's values, looked up by position through getValue.
		return new WheelAdapter()
		{
			@Override
			public String getItem(int index) 
			{
				AMLog.e(TAG, "item index:" + index + "   item key：" + getKey(index)  + "   item value:"+getValue(index));
				return getValue(index);
			}

			@Override
			public int getItemsCount() 
			{
				return mData.size();
			}

			@Override
			public int getMaximumLength() 
			{
				return -1;
			}
		};
	}
	
	private String getKey(int pos)
	{
		// Positions map to entries by walking the map in iteration order, so each lookup takes up
		// to n steps; out-of-range positions give null.
		if(pos >= 0 && pos < mData.size()) 
		{
			int i = 0;
			for(Map.Entry<String, String> entry : mData.entrySet())
			{
				if(i++ == pos)
					return entry.getKey();
			}
		}
		
		return null;
	}


	
	private void init(Context context) 
	{	
		setContentView(R.layout.one_frame_choice_dialog);
		
		Window window = getWindow();
		Display display = window.getWindowManager().getDefaultDisplay();
		screenheight = display.getHeight()+"";
		screenwidth = display.getWidth()+"";

		// 横向全屏
		WindowManager.LayoutParams bglayout = getWindow().getAttributes();
		// Dividing by 480 and multiplying by 480 leaves the screen width, e.g. 720 stays 720, so
		// the dialog spans the full width.
		bglayout.width = (int) (display.getWidth() / 480d * 480);
		
		window.setAttributes(bglayout);
		
		findViewById(R.id.btn_canceladdress).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Each constructor sets one listener, and both are checked so either kind is
				// notified.
				if (mListener != null)
					mListener.onCancel(OneFrameDialog.this);
				
				if(mKvListener != null)
					mKvListener.onCancel(OneFrameDialog.this);
				
				OneFrameDialog.this.dismiss();
			}
		});

		findViewById(R.id.btn_submitaddress).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String resultKey = null;
				String resultValue = null;
				// Without data, both listeners receive null key and value.
				if (mData!=null) 
				{
					// Committing here makes the next show reopen on this item.
					mCurrentSelectedItem = mTempSelectedItem;
					resultKey =  getKey(mCurrentSelectedItem);
					resultValue = getValue(mCurrentSelectedItem);
				}
				
				if (mListener != null) 
					mListener.onConfirm(OneFrameDialog.this, resultKey);
				
				if(mKvListener != null)
					mKvListener.onConfirm(OneFrameDialog.this, resultKey, resultValue);
				
				OneFrameDialog.this.dismiss();
			}
		});
		
		mWheelView = (WheelView) findViewById(R.id.wv_oneframe);
		mWheelView.setVisibleItems(5);
		mWheelView.addChangingListener(new OnWheelChangedListener() 
		{
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) 
			{
				mTempSelectedItem = newValue;
			}
		});
	}
	
	
	public String getValue(int pos)
	{
		if(pos >= 0 && pos < mData.size()) 
		{
			int i = 0;
			for(Map.Entry<String, String> entry : mData.entrySet())
			{
				if(i++ == pos)
					return entry.getValue();
			}
		}
		
		return null;
	}
	
	public void setData(Map<String, String> data)
	{
		mData = data;

		// A new adapter replaces the old one; the confirmed index is kept, and show checks it
		// against the new size.
		mWheelView.setAdapter(getAdapter());
	}
	
	public void setLabel(String label)
	{
		mWheelView.setLabel(label);
	}
	
	@Override
	public void show() 
	{
		// With no valid confirmed index the wheel starts in the middle, e.g. 5 items give
		// floor(2.5) = 2; an index beyond a smaller new data set also falls back here.
		if (mCurrentSelectedItem == -1 || mCurrentSelectedItem < 0 || mCurrentSelectedItem >= mData.size()) 
		{
			mTempSelectedItem = (int) Math.floor(mData.size() / 2f);
			mWheelView.setCurrentItem(mTempSelectedItem);
		} 
		else 
		{
			mTempSelectedItem = mCurrentSelectedItem;
			mWheelView.setCurrentItem(mCurrentSelectedItem);
		}

		super.show();
	}
	
}
