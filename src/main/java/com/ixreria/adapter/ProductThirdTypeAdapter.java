/*
 * Shows third-level category names as plain text rows. The layout root is cast to TextView, so
 * that layout must have a TextView as its root; the row stores itself as its own tag, and recycled
 * rows only get their text replaced.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.ThirdClassifyBean;
import com.ixreria.client.R;

public class ProductThirdTypeAdapter extends AFBaseAdapter<ThirdClassifyBean>{
    public ProductThirdTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view ;
        if (convertView==null){
            view = (TextView) inflater.inflate(R.layout.simple_text_layout, parent, false);
            convertView = view;
            convertView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
        }
        view.setText(getItem(position).getName());
        return convertView;
    }
}
