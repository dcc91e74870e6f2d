/*
 * Shows each report reason string as one row.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.client.R;

import java.util.List;

/** The report reasons, one text row each; an item is its reason text. */
public class ReportAdapter extends AFBaseAdapter<String> {

	public ReportAdapter(Context context, List<String> reasons) {
		super(context);
		initItems(reasons);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the layout parameters on the row's XML root are not
			// applied.
			convertView = View.inflate(mContext, R.layout.item_report_reason, null);
		}
		((TextView) convertView.findViewById(R.id.tv_report_reason)).setText(items.get(position));
		return convertView;
	}
}
