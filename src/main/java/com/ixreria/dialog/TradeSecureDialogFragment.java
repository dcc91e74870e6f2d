/*
 * Bottom action sheet offering setting, modify, forget and cancel buttons, shaped by an integer
 * "flag" argument. onCreateDialog reads the flag, inflates the sheet and wires each button. It
 * then shows either the setting button or the modify and forget buttons, and docks the window
 * full-width at the bottom. Choice buttons report the clicked view to the listener and close;
 * cancel only closes.
 */
package com.ixreria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixreria.client.R;

public class TradeSecureDialogFragment extends DialogFragment {

	/**
	 * Returns a fragment with no arguments; the caller must set a Bundle holding "flag" before it
	 * is shown, because onCreateDialog dereferences getArguments directly.
	 */
	public static TradeSecureDialogFragment newInstance() {
		TradeSecureDialogFragment frag = new TradeSecureDialogFragment();
		return frag;
	}

	public interface OnActionSheetItemClickListener {
		public void OnActionSheetItemClick(View v);
	}

	public OnActionSheetItemClickListener OnItemSelectListener() {
		return listener;
	}

	private OnActionSheetItemClickListener listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A missing key reads as 0, which falls to the else branch and shows only the setting
		// button.
		int flag = getArguments().getInt("flag");
		Dialog actionSheet = new Dialog(getActivity(), R.style.BaseActionSheet);

		View dailogview = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.trade_type_dialog_view, null, false);
		Button btnSetting = (Button) dailogview.findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// All three choice buttons pass themselves, so the receiver distinguishes them
					// by view id.
					listener.OnActionSheetItemClick(v);
				}
				dismiss();
			}
		});
		Button btnModify = (Button) dailogview.findViewById(R.id.btnModify);
		btnModify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.OnActionSheetItemClick(v);
				}
				dismiss();
			}
		});
		Button btnForget = (Button) dailogview.findViewById(R.id.btnForget);
		btnForget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.OnActionSheetItemClick(v);
				}
				dismiss();
			}
		});
		Button btnCancel = (Button) dailogview.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Only flag 2 shows modify, forget and the divider; any other value, such as 1, shows the
		// setting button alone.
		View divider = dailogview.findViewById(R.id.divider);
		// 已设置交易密码显示修改和找回密码，未设置显示设置交易密码
		if (flag == 2) {
			divider.setVisibility(View.VISIBLE);
			btnSetting.setVisibility(View.GONE);
			btnModify.setVisibility(View.VISIBLE);
			btnForget.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
			btnSetting.setVisibility(View.VISIBLE);
			btnModify.setVisibility(View.GONE);
			btnForget.setVisibility(View.GONE);
		}
		actionSheet.setContentView(dailogview);
		actionSheet.setCanceledOnTouchOutside(true);

		// Width is the display width in pixels, applied after the content is set.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Window dialogWindow = actionSheet.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = display.getWidth(); // 宽度
		dialogWindow.setAttributes(lp);

		return actionSheet;
	}

	public void setOnItemClickListener(OnActionSheetItemClickListener l) {
		listener = l;
	}
}
