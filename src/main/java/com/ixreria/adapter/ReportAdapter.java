package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.client.R;

import java.util.List;

/** The report reasons, one text row each; an item is its reason text. */
public class ReportAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> reasons;

	public ReportAdapter(Context context, List<String> reasons) {
		this.context = context;
		this.reasons = reasons;
	}

	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_report_reason, null);
		}
		((TextView) convertView.findViewById(R.id.tv_report_reason)).setText(reasons.get(position));
		return convertView;
	}
}
