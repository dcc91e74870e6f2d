/*
 * Jumps the country list to the first entry for the letter touched on the side bar; a position of
 * -1 means no entry has that letter, so the list stays put.
 */
package com.fendetia.facesdk.activity;

final class CountrySideBarListener implements
		com.fendetia.facesdk.view.SideBar.OnTouchingLetterChangedListener {
	CountrySideBarListener(Aty_CountryPage activity) {
		this.activity = activity;
	}

	private Aty_CountryPage activity;

	public final void onTouchingLetterChanged(String s) {
		int position = activity.adapter.getPositionForSection(s);
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
