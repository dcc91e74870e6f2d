/*
 * Lists top-level category names and marks one selected position, starting at 0, with a highlight
 * text colour and background; setSelectPos moves the mark and calls notifyDataSetChanged to redraw
 * the visible rows.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.ClassifyBean;
import com.ixreria.client.R;

public class ProductTypeAdapter extends AFBaseAdapter<ClassifyBean> {
    private int selectPos = 0;

    public ProductTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_text_grid_layout, parent, false);
            // The tag holds the inner TextView found by R.id.name, not the row root, so recycled
            // rows skip the lookup; colours are set in both branches below so a reused row drops a
            // stale highlight.
            view = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
        }
        view.setText(getItem(position).getName());
        if (selectPos==position){
            view.setTextColor(Color.parseColor("#fc917b"));
            view.setBackgroundResource(R.color.ixreria_color_background);
        } else {
            view.setTextColor(Color.parseColor("#666666"));
            view.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public void setSelectPos(int pos){
        selectPos = pos;
        notifyDataSetChanged();
    }
}
