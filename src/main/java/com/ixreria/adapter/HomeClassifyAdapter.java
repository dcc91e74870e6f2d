/*
 * Binds categories into cells that show a network image and a name, reusing one view holder per
 * cell.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.v2.CategoryBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

/**
 * category local adapter
 */
public class HomeClassifyAdapter extends AFBaseAdapter<CategoryBean> {

    public HomeClassifyAdapter(Context context) {
        super(context);
    }
    
    /**
     * Caches the two views found once per inflated cell.
     */
    class Holder{
        public TextView mTextView;
        public NetworkImageView mImageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_home_classify, parent,false);
            holder.mImageView = (NetworkImageView) convertView.findViewById(R.id.home_classify_cirImg);
            holder.mTextView = (TextView) convertView.findViewById(R.id.home_classify_text);
          
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        CategoryBean item = getItem(position);
        // TextUtils.isEmpty treats both null and an empty string as no image.
        if (!TextUtils.isEmpty(item.getImgurl())) {
            holder.mImageView.setImageUrl(item.getImgurl(), VolleyTool.getInstance(mContext).getmImageLoader());
        }else {
            // With no URL, the default resource is set first and then a null URL is passed. This
            // makes NetworkImageView show that default and drops any image left from the cell's
            // previous item.
            holder.mImageView.setDefaultImageResId(R.drawable.ic_default_photo);
            holder.mImageView.setImageUrl(null, VolleyTool.getInstance(mContext).getmImageLoader());
        }
        holder.mTextView.setText(item.getName());
        return convertView;
    }
}
