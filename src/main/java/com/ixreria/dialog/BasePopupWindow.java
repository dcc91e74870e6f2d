/*
 * Base for full-width popup menus: the constructor inflates the subclass layout, binds annotated
 * fields with xUtils, and wraps the view in a PopupWindow that closes on outside touches, then
 * hands the view to initView. Show and dismiss calls are guarded by isShowing, and any dismissal
 * is forwarded to the registered PopupEventListener.
 */
package com.ixreria.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lidroid.xutils.ViewUtils;

public abstract class BasePopupWindow {

	protected PopupWindow mPopup;

	protected Context mContext;

	protected View rootView;

	protected PopupEventListener popupEventListener;

	public BasePopupWindow(Context context) {
		mContext = context;
		// getLayout and initView run from this constructor, so a subclass's own field initializers
		// have not yet run when they are called.
		init();
	}

	private void init() {
		rootView = LayoutInflater.from(mContext).inflate(getLayout(), null);
		ViewUtils.inject(this, rootView);

		mPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopup.setOutsideTouchable(true);
		mPopup.setTouchable(true);
		mPopup.setFocusable(true);
		BitmapDrawable dw = new BitmapDrawable();
		mPopup.setBackgroundDrawable(dw);
		
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (popupEventListener != null) {
					popupEventListener.dismiss();
				}
			}
		});

		mPopup.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Outside touches close the popup and are consumed; every other event returns
				// false, so the content view handles it normally.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopup.dismiss();
					return true;
				}
				return false;
			}
		});

		initView(rootView);

	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Calling show while the popup is already showing does nothing.
		if (mPopup != null && !mPopup.isShowing()) {
			mPopup.showAtLocation(parent, gravity, x, y);
		}
	}

	/**
	 * 下移动弹出的菜单
	 * 
	 * @param parent
	 */
	public void showAsDropDown(View parent) {
		if (mPopup != null && !mPopup.isShowing()) {
			mPopup.showAsDropDown(parent);
		}
	}

	public void dismiss() {
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
		}
	}

	public void setPopupEventListener(PopupEventListener l) {
		popupEventListener = l;
	}

	public abstract int getLayout();

	public abstract void initView(View contenView);
}
