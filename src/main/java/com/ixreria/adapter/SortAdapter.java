/*
 * Shows a list of strings as single-line choices. The entry at selectPos is drawn in a highlight
 * text color on the app's background color, and every other entry in the other color on white.
 * setSelectPos moves the highlight and redraws the list.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.client.R;

public class SortAdapter extends AFBaseAdapter<String> {

    /**
     * This starts at 0, so the first entry is highlighted until setSelectPos is called.
     */
    private int selectPos = 0;

    public SortAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_text_layout, parent, false);
            tv = (TextView)convertView;
            // The inflated layout's root is the TextView itself, so the view is stored as its own
            // tag.
            convertView.setTag(tv);
        } else {
            tv = (TextView)convertView.getTag();
        }
        tv.setText(getItem(position));
        if (selectPos == position) {
            tv.setTextColor(Color.parseColor("#fc917b"));
            tv.setBackgroundResource(R.color.ixreria_color_background);
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }
}
