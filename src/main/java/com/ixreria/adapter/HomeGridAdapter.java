/*
 * Fills grid cells with a local icon resource and a title from each HomeBean. Each cell reuses one
 * holder whose views xUtils injects by id.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.bean.v2.HomeBean;
import com.ixreria.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HomeGridAdapter extends AFBaseAdapter<HomeBean> {

    public HomeGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating with a null root means the layout_ attributes on the layout's own root are
            // not applied to the cell.
            convertView = inflater.inflate(R.layout.home_grid_item_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HomeBean gridBean = getItem(position);
        holder.icon.setImageResource(gridBean.getResId());
        holder.title.setText(gridBean.getTitle());
        return convertView;
    }

    class Holder {
        @ViewInject(R.id.home_icon)
        ImageView icon;
        @ViewInject(R.id.home_title)
        TextView title;

        public Holder(View view) {
            // ViewUtils.inject looks up each @ViewInject field's id inside the given view and
            // assigns the found view to that field.
            ViewUtils.inject(this, view);
        }
    }
}
