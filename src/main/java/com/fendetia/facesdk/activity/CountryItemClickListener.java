/*
 * Returns the tapped country to the caller and closes the country page.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendetia.facesdk.common.SDKConfig;

final class CountryItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	CountryItemClickListener(Aty_CountryPage activity) {
		this.activity = activity;
	}

	private Aty_CountryPage activity;

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		// Each country entry is a string array; index 1 is sent as the name and index 3 as the
		// code.
		intent.putExtra("countryname", activity.countries.get(position)[1]);
		intent.putExtra("countrycode", activity.countries.get(position)[3]);
		// The result code echoes which selection request opened the page, so the caller can tell
		// the two apart.
		if (activity.requestCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
			activity.setResult(SDKConfig.REQUESTCODE_LCOUNTRYSELE, intent);
		} else {
			activity.setResult(SDKConfig.REQUESTCODE_RCOUNTRYSELE, intent);
		}
		activity.finish();
	}
}
