package com.ixreria.widget;

import android.app.Dialog;

/**
 * 
 * Wheel Scelect Dialog 监听 <br>
 * 
 */
public interface OnWheelViewConfirmListener 
{
	/** 点击Ok按钮 */
	public void onConfirm(Dialog dialog, String key);

	/**
	 * Called when cancel is pressed, before the dialog is dismissed.
	 */
	public void onCancel(Dialog dialog);

}
