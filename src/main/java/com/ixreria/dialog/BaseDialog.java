/*
 * Template for a fragment-hosted dialog: subclasses give a layout id and a view initializer.
 * onCreateDialog builds a Dialog themed by getStyle, inflates the layout, lets the subclass wire
 * it up, then sets it as the content. The built Dialog is kept in a field and returned by
 * getDialog.
 */
package com.ixreria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ixreria.client.R;

public abstract class BaseDialog extends DialogFragment {
	protected Context mContext;
	private Dialog dialog;

	public abstract int getDailogLayout();

	public abstract void initDailogView(View v);

	@Override
	public Dialog getDialog() {
		// Returns null until onCreateDialog has run.
		return dialog;
	}

	/**
	 * 获取dailog的style
	 * 
	 * @return
	 */
	protected int getStyle() {
		return R.style.BaseDialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(R.style.BaseDialog, 0);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity(), getStyle());

		View dailogview = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(getDailogLayout(),
				null, false);
		initDailogView(dailogview);

		dialog.setContentView(dailogview);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

}
