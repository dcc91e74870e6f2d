/*
 * Shows a list of organisations, each row with a picture loaded by URL, the nickname and the
 * distance text. Storage, item access and the inflater and context fields come from AFBaseAdapter.
 * This class only builds and binds rows, and reuses recycled rows through the Holder kept in each
 * row's tag.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.ProductOrgBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

public class MoreOrgAdapter extends AFBaseAdapter<ProductOrgBean> {
    public MoreOrgAdapter(Context context) {
        super(context);
    }

    class Holder {
        NetworkImageView   iv_hospital_pic1;
        TextView    tv_hospital_name;
        TextView    tv_hospital_add;
        TextView    product_detail_hospital_distance_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class hands back the item already typed as ProductOrgBean, so no cast is
        // needed.
        ProductOrgBean model = getItem(position);
        Holder holder;
        // The views are looked up only when a row is first inflated; later binds reuse the
        // references stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_more_org, parent, false);
            holder = new Holder();
            holder.iv_hospital_pic1 = (NetworkImageView)convertView.findViewById(R.id.iv_hospital_pic1);
            holder.tv_hospital_name = (TextView)convertView.findViewById(R.id.tv_hospital_name);
            holder.tv_hospital_add = (TextView)convertView.findViewById(R.id.tv_hospital_add);
            holder.product_detail_hospital_distance_text = (TextView)convertView.findViewById(R.id.product_detail_hospital_distance_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The picture comes through the shared VolleyTool ImageLoader, and setting the URL on
        // every bind replaces the picture left from the recycled row's previous item.
        holder.iv_hospital_pic1.setImageUrl(model.getHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.tv_hospital_name.setText(model.getNickname());
        holder.product_detail_hospital_distance_text.setText(model.getDistance());
        return convertView;
    }
}
