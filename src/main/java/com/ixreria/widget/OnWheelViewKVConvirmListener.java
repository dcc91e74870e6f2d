/*
 * Callback for a wheel dialog that reports the chosen key and value on confirm, or the cancel.
 */
package com.ixreria.widget;

import android.app.Dialog;

public interface OnWheelViewKVConvirmListener 
{
	public void onConfirm(Dialog dialog, String key,String value);

	public void onCancel(Dialog dialog);
	
}
