/*
 * Callbacks for popup item selection and for dismissal.
 */
package com.ixreria.dialog;

public interface PopupEventListener {
	public void onItemClick(int position, Object item);

	public void dismiss();
}
