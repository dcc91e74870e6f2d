/*
 * Bottom action sheet offering camera, album and cancel choices. onCreateDialog inflates the
 * sheet, wires the buttons and docks the window full-width at the screen bottom. Camera and album
 * clicks are reported to the registered listener with the clicked button, then close the sheet,
 * while cancel only closes it.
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

public class GetImageTypeDialogFragment extends DialogFragment {

	public static GetImageTypeDialogFragment newInstance() {
		GetImageTypeDialogFragment frag = new GetImageTypeDialogFragment();
		return frag;
	}

	public interface OnActionSheetItemClickListener {
		public void OnActionSheetItemClick(View v);
	}

	/**
	 * Returns the current listener, or null if none was set.
	 */
	public OnActionSheetItemClickListener OnItemSelectListener() {
		return listener;
	}

	private OnActionSheetItemClickListener listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog actionSheet = new Dialog(getActivity(), R.style.BaseActionSheet);

		View dailogview = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.getimage_type_dialog_view, null, false);
		Button btnFromCamera = (Button) dailogview
				.findViewById(R.id.btnFromCamera);
		Button btnFromAlbum = (Button) dailogview
				.findViewById(R.id.btnFromAlbum);
		Button btnCancel = (Button) dailogview.findViewById(R.id.btnCancel);

		btnFromCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The button itself is passed, so the receiver can tell camera from album by
					// its id.
					listener.OnActionSheetItemClick(v);
				}
				dismiss();
			}
		});

		btnFromAlbum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.OnActionSheetItemClick(v);
				}

				dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel never notifies the listener.
				dismiss();
			}
		});

		actionSheet.setContentView(dailogview);
		actionSheet.setCanceledOnTouchOutside(true);

		// Window gravity and width are set after setContentView; width is the display width in
		// pixels, so a 720-pixel screen gives a 720-pixel sheet.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Window dialogWindow = actionSheet.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = display.getWidth(); // 宽度
		dialogWindow.setAttributes(lp);

		return actionSheet;
	}

	/**
	 * Set this before the user clicks; clicks made while it is null just close the sheet.
	 */
	public void setOnItemClickListener(OnActionSheetItemClickListener l) {
		listener = l;
	}
}
