/*
 * Lists second-level categories as image-and-name cells and highlights one selected position with
 * a distinct text colour and background. The selected index starts at 0, so the first item is
 * highlighted until setSelectPos is called, which stores the new index and calls
 * notifyDataSetChanged so every visible cell re-binds.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.SecondClassifyBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductSubTypeAdapter extends AFBaseAdapter<SecondClassifyBean> {
    private int selectPos = 0;

    public ProductSubTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the layout's own parameters without
            // adding the view to the grid, which adds it itself.
            convertView = inflater.inflate(R.layout.simple_grid_text_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SecondClassifyBean bean = getItem(position);
        holder.name.setText(bean.getName());
        // Both branches set colour and background, because a recycled cell may still carry the
        // highlight of the position it showed before.
        if (selectPos==position){
            holder.name.setTextColor(Color.parseColor("#fc917b"));
            holder.view.setBackgroundResource(R.color.ixreria_color_background);
        } else {
            holder.name.setTextColor(Color.parseColor("#666666"));
            holder.view.setBackgroundResource(R.color.white);
        }
        holder.image.setImageUrl(bean.getImgurl(), VolleyTool.getInstance(mContext).getmImageLoader());
        return convertView;
    }

    public void setSelectPos(int pos){
        selectPos = pos;
        notifyDataSetChanged();
    }

    class Holder {
        @ViewInject(R.id.g_name)
        TextView name;
        @ViewInject(R.id.g_image)
        NetworkImageView image;
        @ViewInject(R.id.g_bg)
        View view;

        public Holder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
