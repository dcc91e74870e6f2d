package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置页的一行: 左边标题 (布局里的 android:text), 右边提示文字或图标, 最右箭头
 */
public class SettingItemView extends LinearLayout {

	private TextView mTitle;
	private TextView mPrompt;
	private ImageView mPromptIcon;

	public SettingItemView(Context context) {
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);
		setBackgroundColor(Color.WHITE);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		CharSequence title = a.getText(0);
		a.recycle();

		mTitle = new TextView(context);
		mTitle.setTextColor(0xFF333333);
		mTitle.setText(title);
		addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		mPrompt = new TextView(context);
		mPrompt.setTextColor(0xFF999999);
		addView(mPrompt);
		mPromptIcon = new ImageView(context);
		mPromptIcon.setVisibility(GONE);
		addView(mPromptIcon);
		TextView arrow = new TextView(context);
		arrow.setText(" >");
		arrow.setTextColor(0xFF999999);
		addView(arrow);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setItemPrompt(String prompt) {
		mPrompt.setText(prompt);
	}

	public String getItemPrompt() {
		return mPrompt.getText().toString();
	}

	public void setItemPromptIcon(int resId) {
		mPromptIcon.setImageResource(resId);
		mPromptIcon.setVisibility(VISIBLE);
	}
}
