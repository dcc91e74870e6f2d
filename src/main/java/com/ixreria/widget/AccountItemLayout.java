/*
 * A settings row with a key label on the left and, on the right, either a value text with an arrow
 * or a toggle button. Each constructor inflates the row layout into itself and injects the
 * annotated child views with xUtils. When XML attributes are given, it applies them from the
 * AccountItemLayout styleable; the three-argument constructor passes null, so no attributes are
 * applied on that path. The public methods then change texts and colors and choose which
 * right-hand widgets are visible.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.activity.settings.MessagePushSettingsActivity;
import com.ixreria.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountItemLayout extends RelativeLayout {
	
	private Context mContext;
	
	@ViewInject(R.id.iv_arrow)
	ImageView mIvArrow;
	
	@ViewInject(R.id.rl_account_item)
	RelativeLayout mRlAccountItem;
	
	@ViewInject(R.id.tb_account_item)
	ToggleButton mTbAccountItem;
	
	@ViewInject(R.id.tv_key)
	TextView mTvKey;
	
	@ViewInject(R.id.tv_value)
	TextView mTvValue;
	
	private boolean mShowArray = true;
	
	public AccountItemLayout(Context context) {
		super(context);
		shareConstruction(context, null);
	}
	
	public AccountItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		shareConstruction(context, attrs);
	}
	
	public AccountItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		shareConstruction(context, null);
	}
	
	private void shareConstruction(Context context, AttributeSet attrs) {
		mContext = context;
		
		View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_account_item, this, true);
		// Fills the ViewInject fields of this object with views found in the inflated tree; every
		// setter depends on these fields.
		ViewUtils.inject(this, view);
		
		if (attrs != null) {
			TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
					R.styleable.AccountItemLayout);
			
			// Attributes are read by their index in the AccountItemLayout styleable, so these
			// indices must follow that styleable's declaration order.
			String key = typedArray.getString(0);
			if (!TextUtils.isEmpty(key)) {
				setKey(key);
			}
			
			String value = typedArray.getString(2);
			if (!TextUtils.isEmpty(value)) {
				setValue(value);
			}
			
			// The title is read now but applied after the colors, because setValueAsCycle turns
			// the text white and a later setRightTextColor would otherwise overwrite that.
			String title = typedArray.getString(6);
			
			mShowArray = typedArray.getBoolean(4, true);
			
			int leftTextColor = typedArray.getColor(1, Color.BLACK);
			// With no color given, the value text defaults to a mid grey of rgb(151, 151, 151).
			int rightTextColor = typedArray.getColor(3, Color.rgb(151, 151, 151));
			
			boolean hasToggle = typedArray.getBoolean(5, false);
			
			// showToggle sets the arrow's visibility, but showArray runs later and its setting
			// wins, so a row with a toggle still shows the arrow unless the show-arrow attribute
			// is false.
			showToggle(hasToggle);
			setLeftTextColor(leftTextColor);
			setRightTextColor(rightTextColor);
			
			if (!TextUtils.isEmpty(title)) {
				setValueAsCycle(title);
			}
			
			showArray(mShowArray);
			
			// The TypedArray must be recycled once all attributes are read.
			typedArray.recycle();
		}
	}
	
	public String getKey() {
		return mTvKey.getText().toString();
	}
	
	public String getValue() {
		return mTvValue.getText().toString();
	}
	
	public void setKey(String key) {
		mTvKey.setText(key);
	}
	
	public void setLeftTextColor(int leftTextColor) {
		mTvKey.setTextColor(leftTextColor);
	}
	
	public void setRightTextColor(int rightTextColor) {
		mTvValue.setTextColor(rightTextColor);
	}
	
	public void setToggleListener(ToggleButton.OnToggleChanged pushChangeListener) {
		// A null listener is ignored and any listener set earlier stays in place.
		if (pushChangeListener != null) {
			mTbAccountItem.setOnToggleChanged(pushChangeListener);
		}
	}
	
	public void setToggleOff(MessagePushSettingsActivity messagePushSettingsActivity) {
		mTbAccountItem.setToggleOff();
	}
	
	public void setToggleOn() {
		mTbAccountItem.setToggleOn();
	}
	
	public void setValue(String value) {
		// Undoes the transparent background and 16sp size that setValueAsCycle changes, but not
		// its centered gravity or white color.
		mTvValue.setBackgroundResource(android.R.color.transparent);
		mTvValue.setTextSize(16f);
		mTvValue.setText(value);
	}
	
	/**
	 * Styles the value as a small badge: red background drawable, centered white text at 9sp.
	 */
	public void setValueAsCycle(String value) {
		mTvValue.setBackgroundResource(R.drawable.background_solid_red);
		mTvValue.setGravity(Gravity.CENTER);
		mTvValue.setTextColor(Color.WHITE);
		mTvValue.setTextSize(9f);
		mTvValue.setText(value);
	}
	
	public void showArray(boolean showArray) {
		if (showArray) {
			mIvArrow.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the arrow's space, so the row layout does not shift.
			mIvArrow.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showToggle(boolean hasToggle) {
		// A toggle replaces both the arrow and the value text; without one, both come back.
		if (hasToggle) {
			mTbAccountItem.setVisibility(View.VISIBLE);
			mIvArrow.setVisibility(View.GONE);
			mTvValue.setVisibility(View.GONE);
		} else {
			mTbAccountItem.setVisibility(View.GONE);
			mIvArrow.setVisibility(View.VISIBLE);
			mTvValue.setVisibility(View.VISIBLE);
		}
	}
}
