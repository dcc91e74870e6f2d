/*
 * Text view used as an on/off switch: show writes 开 or 关 and a pink or light grey background from
 * toggleOn. Clicks flip the state and notify the listener; setToggleOn and setToggleOff change it
 * without notifying.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 开关按钮：点击切换开/关，并通知 OnToggleChanged
 */
public class ToggleButton extends TextView {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private boolean toggleOn;
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(16, 8, 16, 8);
		// Called once here so the initial off state is drawn before any click.
		show();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleOn = !toggleOn;
				show();
				if (listener != null) {
					listener.onToggle(toggleOn);
				}
			}
		});
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	public void setToggleOn() {
		toggleOn = true;
		show();
	}

	public void setToggleOff() {
		toggleOn = false;
		show();
	}

	public boolean isToggleOn() {
		return toggleOn;
	}

	private void show() {
		setText(toggleOn ? "开" : "关");
		setBackgroundColor(toggleOn ? Color.rgb(255, 90, 120) : Color.LTGRAY);
	}
}
