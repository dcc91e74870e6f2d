/*
 * Shows a BaseDialog as a bottom sheet: the parent builds the dialog with the action-sheet style
 * that getStyle returns, then this class pins the window to the screen bottom at full width.
 */
package com.ixreria.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixreria.client.R;

public abstract class BaseBottomDialog extends BaseDialog {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog actionSheet = super.onCreateDialog(savedInstanceState);
		
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Window dialogWindow = actionSheet.getWindow();  
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		// Width is in pixels, so on a 1080-pixel-wide display the window becomes 1080 pixels wide.
		lp.width = display.getWidth(); // 宽度
		dialogWindow.setAttributes(lp);

		return actionSheet;
	}

	@Override
	protected int getStyle() {
		return R.style.BaseActionSheet;
	}

}
