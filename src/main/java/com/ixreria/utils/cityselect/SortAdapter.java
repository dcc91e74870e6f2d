package com.ixreria.utils.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按拼音首字母分组的城市列表: 每组第一项显示字母标题
 */
public class SortAdapter extends BaseAdapter {

	private Context mContext;
	private List<CityInfo> list;

	public SortAdapter(Context context, List<CityInfo> list) {
		mContext = context;
		this.list = list == null ? new ArrayList<CityInfo>() : list;
	}

	/** 显示新的(过滤后的)列表 */
	public void updateListView(List<CityInfo> list) {
		this.list = list == null ? new ArrayList<CityInfo>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_sort, parent, false);
		}
		TextView letter = (TextView) convertView.findViewById(R.id.tv_city_letter);
		TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
		CityInfo city = list.get(position);
		boolean first = position == getPositionForSection(city.getSortLetters().charAt(0));
		letter.setVisibility(first ? View.VISIBLE : View.GONE);
		letter.setText(city.getSortLetters());
		name.setText(city.getName());
		return convertView;
	}

	/** 首字母为 section 的第一个城市的位置, 没有则 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
