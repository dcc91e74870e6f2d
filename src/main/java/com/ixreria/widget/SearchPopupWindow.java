/*
 * Holds a PopupWindow rather than being one, keeping the context, popup, root view and window
 * manager in protected fields for subclasses. A subclass sets content with setContextView, calls
 * prepareShow and then shows mPopupWindow itself.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 搜索/分类弹窗的基类: 子类设置内容视图 (setContextView), 显示前调用 prepareShow
 */
public class SearchPopupWindow {

	protected Context mContext;

	protected PopupWindow mPopupWindow;

	protected View mRootView;

	protected WindowManager mWindowManager;

	public SearchPopupWindow(Context context) {
		mContext = context;
		mPopupWindow = new PopupWindow(context);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void setContextView(View root) {
		mRootView = root;
		mPopupWindow.setContentView(root);
	}

	/** 点外面或返回键关闭, 大小随内容 */
	protected void prepareShow() {
		// A background drawable, even a fully transparent one, is what lets outside touches
		// dismiss the popup.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}
}
