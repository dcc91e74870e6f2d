/*
 * A custom action bar with a title, an optional back indicator and a row of action buttons. Its
 * child views are looked up only in onFinishInflate, so it must be inflated from a layout that
 * holds those ids before any setter is called. Each IAction is inflated into a button whose tag
 * holds the action, and the bar's one click handler passes clicks back to that action. Tapping the
 * title area finishes the activity given to setBack while the back indicator is shown.
 */
package com.ixreria.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;

public class AMActionBar extends RelativeLayout implements View.OnClickListener {
	
	private Activity mActivity;
	
	private LinearLayout mActionsView;
	
	private Context mContext;
	
	private LayoutInflater mLayoutInflater;
	
	private ImageView mBackIndicator;
	
	private RelativeLayout mBarView;
	
	private TextView mTitle;
	
	private LinearLayout mTitleView;
	
	public AMActionBar(Context context) {
		super(context);
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public AMActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private void initListener() {
		mTitleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing happens until setBack has stored an activity and shown the indicator;
				// isShown is also false while any ancestor is hidden.
				if (mActivity != null && mBackIndicator.isShown()) {
					mActivity.finish();
				}
			}
		});
	}
	
	private void initView() {
		mTitleView = (LinearLayout) findViewById(R.id.layout_title);
		mBackIndicator = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mActionsView = (LinearLayout) findViewById(R.id.layout_actions);
		
		// The indicator starts hidden, and only setBack reveals it.
		mBackIndicator.setVisibility(View.GONE);
		
		initListener();
	}
	
	/**
	 * 向ActionBar后添加
	 */
	public void addAction(IAction action) {
		// Passing the current child count as the index appends the action after the existing ones.
		addAction(action, mActionsView.getChildCount());
	}
	
	public void addAction(IAction action, int index) {
		mActionsView.addView(inflateAction(action), index);
	}
	
	public View inflateAction(IAction action) {
		// The actions row is passed so the button gets its layout params, but attachToRoot is
		// false because addAction does the adding at the chosen index.
		View view = mLayoutInflater.inflate(R.layout.actionbar_button, mActionsView, false);
		
		TextView textView = (TextView) view.findViewById(R.id.tv_button);
		
		int textId = action.getText();
		
		// A text id of 0 means the action has no label.
		if (textId != 0) {
			textView.setText(textId);
		} else {
			textView.setVisibility(View.GONE);
		}
		
		int backgroundId = action.getBackground();
		
		// A background id of 0 also hides the button's text view, so an action shows only when it
		// has both a text and a background resource.
		if (backgroundId != 0) {
			textView.setBackgroundResource(backgroundId);
		} else {
			textView.setVisibility(View.GONE);
		}
		
		// The tag lets the shared onClick find which action this button belongs to.
		textView.setTag(action);
		textView.setOnClickListener(this);
		
		return view;
	}

	@Override
	public void onClick(View v) {
		Object o = v.getTag();
		
		// Views whose tag is not an IAction are ignored.
		if (o instanceof IAction) {
			((IAction) o).performAction(v);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}
	
	/**
	 * 设置Title前回退指示
	 */
	public void setBack(Activity activity) {
		mActivity = activity;
		mBackIndicator.setVisibility(View.VISIBLE);
	}
	
	public void setTitle(int resId) {
		mTitle.setText(resId);
	}
	
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}
	
	public interface IAction {
		
		public int getText();
	
		public int getBackground();
		
		public void performAction(View view);
	}
}
