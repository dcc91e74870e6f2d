/*
 * Reusable confirm dialog held as one lazily created instance whose title, message and button
 * labels live in static fields. Each public getInstance overload rewrites those fields through
 * initData and returns the same instance. onCreateDialog then inflates the layout, and
 * initDialogStatus copies the static values into the views. The cancel button dismisses, while the
 * confirm and single buttons pass a DialogBean to the registered listener.
 */
package com.ixreria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixreria.bean.v2.DialogBean;
import com.ixreria.client.R;

/**
 * 说明： 默认的dialog
 */
public class CommonDialog extends DialogFragment {
	/**
	 * Shared across all getInstance calls; because the same object is returned, a listener set
	 * earlier stays attached.
	 */
	private static CommonDialog mInstance = null;
	private Dialog dialog;
	private static boolean hasTitle = false;
	private static String title = "";
	private static String content = "";
	private static boolean singleBtn = true;
	private static String leftBtn = "";
	private static String rightBtn = "";
	private View titleLay;
	private TextView titleView;
	private FrameLayout contentLay;
	private TextView contentView;
	private Button leftBtnView;
	private Button rightBtnView;
	private Button singleBtnView;
	private View multiBtnLay;

	protected OnCustomerDialogListener confirmListener = null;

	public interface OnCustomerDialogListener {
		public void doAction(DialogBean dailogBean);
	}

	/**
	 * Not synchronized itself; the public overloads that call it are.
	 */
	protected static CommonDialog getInstance() {
		if (mInstance == null) {
			mInstance = new CommonDialog();
		}
		return mInstance;
	}

	/**
	 * Single-button form: okBtn is stored as leftBtn, so getInstance("Saved", "OK") shows one
	 * button labelled OK.
	 */
	public static synchronized CommonDialog getInstance(String content,
			String okBtn) {
		initData(false, "", content, true, okBtn, "");
		return getInstance();
	}

	/**
	 * Two-button form: getInstance("Delete?", "No", "Yes") labels the left button No and the right
	 * button Yes.
	 */
	public static synchronized CommonDialog getInstance(String content,
			String cancelBtn, String okBtn) {
		initData(false, "", content, false, cancelBtn, okBtn);
		return getInstance();
	}

	public static synchronized CommonDialog getInstance(boolean hasTitle,
			String title, String content, boolean singleBtn, String leftBtn,
			String rightBtn) {
		initData(hasTitle, title, content, singleBtn, leftBtn, rightBtn);
		return getInstance();
	}

	/**
	 * Only updates the statics; the views pick up the values when the dialog is next created.
	 */
	protected static void initData(boolean hasTitle, String title,
			String content, boolean singleBtn, String leftBtn, String rightBtn) {
		CommonDialog.hasTitle = hasTitle;
		CommonDialog.title = title;
		CommonDialog.content = content;
		CommonDialog.singleBtn = singleBtn;
		CommonDialog.leftBtn = leftBtn;
		CommonDialog.rightBtn = rightBtn;
	}

	/**
	 * 获取dailog的布局文件
	 * 
	 * @return
	 */
	public int getDailogLayout() {
		return R.layout.common_dialog_layout;
	}

	@Override
	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * Looks up every view, applies the current static text and visibility, then attaches the
	 * shared click listener to all three buttons.
	 */
	public void initDailogView(View dailogview) {
		titleLay = dailogview.findViewById(R.id.title_lay);
		titleView = (TextView) dailogview.findViewById(R.id.title);
		contentLay = (FrameLayout) dailogview.findViewById(R.id.content_lay);
		contentView = (TextView) dailogview.findViewById(R.id.content);
		leftBtnView = (Button) dailogview.findViewById(R.id.cancel_btn);
		rightBtnView = (Button) dailogview.findViewById(R.id.confirm_btn);
		multiBtnLay = dailogview.findViewById(R.id.two_button_lay);
		singleBtnView = (Button) dailogview.findViewById(R.id.single_button_lay);
		initDialogStatus();
		leftBtnView.setOnClickListener(btnClickListener);
		rightBtnView.setOnClickListener(btnClickListener);
		singleBtnView.setOnClickListener(btnClickListener);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity(), R.style.BaseDialog);

		View dailogview = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(getDailogLayout(),
				null, false);

		initDailogView(dailogview);
		dialog.setContentView(dailogview);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	private View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel_btn: {
				dismiss();
			}
				break;
			// Confirm does not dismiss by itself; the listener decides whether to close the
			// dialog.
			case R.id.confirm_btn: {
				if (confirmListener != null) {
					confirmListener.doAction(setDialogInfo());
				}
			}
				break;
			case R.id.single_button_lay: {
				if (confirmListener != null) {
					confirmListener.doAction(setDialogInfo());
				}
			}
				break;
			default:
				break;
			}
		}
	};

	private void initDialogStatus() {
		if (hasTitle) {
			titleLay.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			titleLay.setVisibility(View.GONE);
		}

		contentView.setText(content);

		// Single mode hides the two-button row and shows the single button with the leftBtn label;
		// rightBtn is ignored.
		if (singleBtn) {
			singleBtnView.setVisibility(View.VISIBLE);
			multiBtnLay.setVisibility(View.GONE);
			singleBtnView.setText(leftBtn);
		} else {
			singleBtnView.setVisibility(View.GONE);
			multiBtnLay.setVisibility(View.VISIBLE);
			leftBtnView.setText(leftBtn);
			rightBtnView.setText(rightBtn);
		}
	}

	public void setOnConfirmListener(OnCustomerDialogListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * The message comes from replaceContent(), so a subclass can change what the listener
	 * receives.
	 */
	private DialogBean setDialogInfo() {
		DialogBean bean = new DialogBean();
		bean.setContent(replaceContent());
		bean.setTitle(title);
		return bean;
	}

	protected String replaceContent() {
		return content;
	}
	
	/**
	 * Swaps the content frame's children for a custom view; contentLay is set only in
	 * initDailogView, so call this after the dialog view has been created.
	 */
	protected void replaceContent(View v) {
		contentLay.removeAllViews();
		contentLay.addView(v);
	}
}
