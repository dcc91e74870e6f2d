/*
 * Builds a custom bar from a layout inflated into this RelativeLayout. After inflation it finds
 * the title area, back arrow, title text and action row by id, hides the arrow, and gives the
 * title area a click listener. setBack stores an Activity and shows the arrow, so tapping the
 * title then finishes that Activity. Each IAction added becomes an inflated button, tagged with
 * its action, and every button routes through this bar's one onClick, which calls performAction.
 */
package com.ixreria.actionbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.amieepublic.R;

/**
 * Custom action bar with a title, an optional back indicator and a row of
 * action buttons.
 */
public class AMActionBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * Both getters return resource ids, and zero means none: if either is zero, inflateAction
	 * hides the whole button.
	 */
	public interface IAction {
		public int getBackground();

		public int getText();

		public void performAction(View view);
	}

	private Context mContext;

	private LayoutInflater mLayoutInflater;

	private RelativeLayout mBarView;

	private LinearLayout mTitleView;
	private ImageView mBackIndicator;
	private TextView mTitle;

	private Activity mActivity;
	private LinearLayout mActionsView;

	public AMActionBar(Context context) {
		super(context);

		mContext = context;

		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AMActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Runs from onFinishInflate, because the children exist only after inflation; calling setBack,
	 * setTitle or addAction before that would hit null fields.
	 */
	private void initView() {
		mTitleView = (LinearLayout) findViewById(R.id.layout_title);
		mBackIndicator = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mActionsView = (LinearLayout) findViewById(R.id.layout_actions);

		mBackIndicator.setVisibility(GONE);

		initListener();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initView();
	}

	private void initListener() {
		mTitleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes only when setBack has supplied an Activity and the arrow is actually on
				// screen; isShown also needs every ancestor to be visible.
				if (mActivity != null && mBackIndicator.isShown()) {
					mActivity.finish();
				}
			}
		});
	}

	public void setBack(Activity activity) {
		mActivity = activity;
		mBackIndicator.setVisibility(VISIBLE);
	}

	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	public void setTitle(int resId) {
		mTitle.setText(resId);
	}

	public void addAction(IAction action) {
		// Using the child count as the index appends the button: with two buttons present, the new
		// one goes in at index 2, the end.
		int index = mActionsView.getChildCount();
		addAction(action, index);
	}

	public void addAction(IAction action, int index) {
		mActionsView.addView(inflateAction(action), index);

	}

	public View inflateAction(IAction action) {
		// Passing mActionsView with attachToRoot false gives the button LinearLayout params
		// without attaching it; addAction attaches it at the chosen index.
		final View view = mLayoutInflater.inflate(
				R.layout.actionbar_button, mActionsView, false);
		TextView tvButton = (TextView) view
				.findViewById(R.id.tv_button);
		int textRes = action.getText();
		if (textRes != 0) {
			tvButton.setText(textRes);
		} else {
			tvButton.setVisibility(View.GONE);
		}
		int bg_resId = action.getBackground();
		if (bg_resId != 0) {
			tvButton.setBackgroundResource(bg_resId);
		} else {
			tvButton.setVisibility(View.GONE);
		}

		// The tag is the only link onClick has back to the action, so putting any other tag on
		// this view would stop the dispatch.
		tvButton.setTag(action);
		tvButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Clicks on views without an IAction tag are ignored.
		if (tag instanceof IAction) {
			IAction action = (IAction) tag;
			action.performAction(v);
		}
	}

}
