/*
 * Shows filter options as one-line text rows, drawing one selected position with a highlight text
 * color and background. The strings and the inflater come from AFBaseAdapter.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.client.R;

public class FilterAdapter extends AFBaseAdapter<String> {
	/**
	 * Starts at the first row. No range check is made, so a value outside the items highlights no
	 * row.
	 */
	private int selectPos = 0;
	public FilterAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView mTextView = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.simple_text_layout, parent,false);
			// The root of the inflated layout is itself the TextView, so the view is stored as its
			// own tag.
			mTextView = (TextView) convertView;
			convertView.setTag(mTextView);
		}else{
			mTextView = (TextView) convertView.getTag();
		}
		mTextView.setText(getItem(position));
		if(selectPos==position){
			mTextView.setTextColor(Color.parseColor("#fc917b"));
			mTextView.setBackgroundResource(R.color.ixreria_color_background);
		}else{
			mTextView.setTextColor(Color.parseColor("#666666"));
			mTextView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
		// Forces every visible row to redraw, which removes the old highlight and draws the new
		// one.
		notifyDataSetChanged();
	}
}
