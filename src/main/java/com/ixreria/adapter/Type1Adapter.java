/*
 * Shows ClassifyBean names as single text rows and highlights one position with coral text on the
 * app background colour, while every other row is grey on white. The highlighted position starts
 * at 0 and changes through setSelectPos, which redraws the list; a value outside 0 to count minus
 * 1 leaves no row highlighted.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.ClassifyBean;
import com.ixreria.client.R;

public class Type1Adapter extends AFBaseAdapter<ClassifyBean> {

    private int selectPos = 0;
    
    public Type1Adapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            // The layout's root is itself the TextView, so the inflated view is cast and stored as
            // its own tag.
            convertView = inflater.inflate(R.layout.simple_text_layout, parent, false);

            tv = (TextView) convertView;
            
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }

        tv.setText(getItem(position).getName());
        if(selectPos == position){
            tv.setTextColor(Color.parseColor("#fc917b"));
            tv.setBackgroundResource(R.color.ixreria_color_background);
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public void setSelectPos(int selectPos){
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }
}
