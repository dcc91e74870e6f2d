/*
 * Adapts country rows of the form {letter, name, MCC, dial code}, as built by GetCountryData, for
 * a list view. getView shows the letter header only on the first row of each letter group, which
 * it finds with getPositionForSection. This only works when the rows are grouped by letter.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

import java.util.List;

/**
 * 国家列表: 每组第一行显示首字母, 右边是区号
 */
public class CountryAdapter extends BaseAdapter {
	private final Context context;
	private final List<String[]> countries;

	public CountryAdapter(Context context, List<String[]> countries) {
		this.context = context;
		this.countries = countries;
	}

	public int getCount() {
		return countries.size();
	}

	public Object getItem(int position) {
		return countries.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** 首字母为 letter 的第一行, 没有为 -1 */
	public int getPositionForSection(String letter) {
		// Linear, case-insensitive scan: with the table's order, "a" returns 0 and a letter with
		// no rows returns -1.
		for (int i = 0; i < countries.size(); i++) {
			if (countries.get(i)[0].equalsIgnoreCase(letter)) {
				return i;
			}
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					MResource.getIdByName(context, "layout", "superid_item_country"), null);
		}
		String[] row = countries.get(position);
		TextView letter = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "catalog"));
		// Example: rows 0 and 1 both have "A", so row 0 shows the header and row 1, which finds
		// position 0, hides it. Visibility is set on every call because a recycled convertView may
		// carry an earlier row's state.
		boolean first = position == getPositionForSection(row[0]);
		letter.setVisibility(first ? View.VISIBLE : View.GONE);
		letter.setText(row[0]);
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "country_name"))).setText(row[1]);
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "country_code"))).setText("+" + row[3]);
		return convertView;
	}
}
