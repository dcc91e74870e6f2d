/*
 * Horizontal row built in code: a black title takes all the spare width, followed by a grey prompt
 * text and a hidden icon on the right. The title and prompt can come from the sivTitle and
 * sivPrompt layout attributes, or from the setters later.
 */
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

import com.ixreria.client.R;

/**
 * 设置项: 左边标题, 右边提示文字(或图标)
 */
public class SettingItemView extends LinearLayout {

	private TextView titleView;
	private TextView promptView;
	private ImageView promptIcon;

	public SettingItemView(Context context) {
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 12dp of padding converted to pixels for this screen, for example 18 px at density 1.5.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(16f);
		// Width 0 with weight 1 gives the title all the remaining width, pushing the prompt and
		// icon to the right edge.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		promptView = new TextView(context);
		promptView.setTextColor(Color.rgb(151, 151, 151));
		promptView.setTextSize(14f);
		addView(promptView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		promptIcon = new ImageView(context);
		promptIcon.setVisibility(GONE);
		addView(promptIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Runs only when inflated from XML; the one-argument constructor passes null attrs and
		// skips this.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
			setTitle(a.getString(R.styleable.SettingItemView_sivTitle));
			setItemPrompt(a.getString(R.styleable.SettingItemView_sivPrompt));
			a.recycle();
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setItemPrompt(String prompt) {
		promptView.setText(prompt);
	}

	public String getItemPrompt() {
		// Returns the text currently shown, which is empty when no prompt was set.
		return promptView.getText().toString();
	}

	public void setItemPromptIcon(int resId) {
		promptIcon.setImageResource(resId);
		// Once shown, the icon stays visible; nothing in this class hides it again.
		promptIcon.setVisibility(VISIBLE);
	}
}
