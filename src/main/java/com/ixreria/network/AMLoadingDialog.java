/*
 * Wraps an AlertDialog sized to fill its window and shows the view_loading layout in it. A tap on
 * the progress view can optionally dismiss it, and a timeout callback can optionally fire. show
 * and hide both skip their work when the owner activity is a BaseActivity in the DESTORY state.
 * Subclasses override onDialogCancel and onTimeOut to react to those events.
 */
package com.ixreria.network;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.BaseActivity.ActivityState;
import com.ixreria.client.R;

@SuppressLint("NewApi")
public class AMLoadingDialog {
	private boolean canClickCancel = false;
	private int timeOut = 0;// 超时时间,0表示无限制

	private Context mContext;
	private Dialog mDialog;
	private View loadView;

	public AMLoadingDialog(Context context) {
		mContext = context;
		mDialog = new AlertDialog.Builder(mContext).create();
		mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

	}

	public void show() {
		// The owner is cast to BaseActivity, so the owner must be of that type or absent.
		BaseActivity ownerActivity = (BaseActivity) mDialog.getOwnerActivity();
		if (ownerActivity == null
				|| ownerActivity.activityState != ActivityState.DESTORY) {
			// This guard stops repeated show calls from setting the content again or scheduling a
			// second timeout.
			if (!mDialog.isShowing()) {
				mDialog.show();
				// Set after show so that this layout replaces the content AlertDialog installs
				// when it is first shown.
				mDialog.setContentView(R.layout.view_loading);
				loadView = mDialog.findViewById(R.id.v_loading);
				loadView.setVisibility(View.VISIBLE);
				View progressbarLoading = mDialog
						.findViewById(R.id.v_loading_pb);
				progressbarLoading.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Taps are ignored unless setCanClickCancel(true) was called; the default
						// is false.
						if (canClickCancel) {
							hide();
							onDialogCancel();
						}
					}
				});
				// The delay is in milliseconds. For example, 5000 means onTimeOut fires 5 s later,
				// but only if the dialog is still showing; this class does not dismiss it then.
				if (timeOut != 0) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (mDialog.isShowing()) {
								onTimeOut();
							}
						}
					}, timeOut);

				}
			}
		}
	}

	public void hide() {
		BaseActivity ownerActivity = (BaseActivity) mDialog.getOwnerActivity();
		if (ownerActivity == null
				|| ownerActivity.activityState != ActivityState.DESTORY) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}

	protected void onDialogCancel() {

	}

	protected void onTimeOut() {

	}

	/**
	 * @category <b>是否响应点击取消按键事件<b/><br/>
	 * @param canceled
	 *            true：响应，false：不响应
	 */
	public void setCanClickCancel(boolean canceled) {
		canClickCancel = canceled;
	}

	/**
	 * Takes effect only if set before show, since show reads it when it schedules the timeout.
	 */
	public void setTimeOut(int time) {
		timeOut = time;
	}

}
