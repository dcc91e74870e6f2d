/*
 * City list adapter built on AFBaseAdapter's items, with a null list treated as empty. A row shows
 * its letter header only if it is the first row with that letter, found by a linear search, so
 * cities with the same letter must sit next to each other.
 */
package com.ixreria.utils.cityselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.adapter.AFBaseAdapter;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按拼音首字母分组的城市列表: 每组第一项显示字母标题
 */
public class SortAdapter extends AFBaseAdapter<CityInfo> {

	public SortAdapter(Context context, List<CityInfo> list) {
		super(context);
		initItems(list == null ? new ArrayList<CityInfo>() : list);
	}

	/** 显示新的(过滤后的)列表 */
	public void updateListView(List<CityInfo> list) {
		refreshItems(list == null ? new ArrayList<CityInfo>() : list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_city_sort, parent, false);
		}
		TextView letter = (TextView) convertView.findViewById(R.id.tv_city_letter);
		TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
		CityInfo city = items.get(position);
		// Only the first row of each letter group shows the header. For example, if the "B" cities
		// start at row 3, row 3 shows "B" and row 4 hides it.
		boolean first = position == getPositionForSection(city.getSortLetters().charAt(0));
		letter.setVisibility(first ? View.VISIBLE : View.GONE);
		letter.setText(city.getSortLetters());
		name.setText(city.getName());
		return convertView;
	}

	/** 首字母为 section 的第一个城市的位置, 没有则 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < items.size(); i++) {
			String letters = items.get(i).getSortLetters();
			if (letters != null && letters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
