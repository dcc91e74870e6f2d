/*
 * Binds shop-show entries to list rows that show the organization's head picture, a title, the
 * organization name and a description. Data enters through addData, clearData or setData, none of
 * which redraws the list, so callers follow them with notifyDataSetChanged. getView inflates a row
 * only when no recycled view is offered, caches its child views in a ViewHolder set as the tag,
 * and rebinds all four views for the item at the position.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.ShopShowListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopShowListAdapter extends BaseAdapter {

    /**
     * setData replaces this reference with the caller's list. After that the adapter and the
     * caller share one list, and addData or clearData modify it.
     */
    private List<ShopShowListBean.ShopShowBean> list = new ArrayList<ShopShowListBean.ShopShowBean>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ShopShowListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<ShopShowListBean.ShopShowBean> data) {
        list.addAll(data);
    }

    public void clearData() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ShopShowListBean.ShopShowBean itemBean;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_shop_show_list_item, parent, false);
            holder = new ViewHolder();
            holder.ivPic = (NetworkImageView) convertView.findViewById(R.id.iv_shop_pic);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_shop_title);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tv_shop_orgName);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_shop_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        itemBean = list.get(position);
        // The picture is fetched through the shared Volley image loader. On a reused row this
        // points the image view at the current item's URL in place of the previous one.
        holder.ivPic.setImageUrl(itemBean.getOrgIdHeadPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.tvTitle.setText(itemBean.getTitle());
        holder.tvOrgName.setText(itemBean.getOrgName());
        holder.tvDesc.setText(itemBean.getDescription());

        return convertView;
    }

    public void setData(List<ShopShowListBean.ShopShowBean> data) {
        list = data;
    }

    private class ViewHolder {
        NetworkImageView ivPic;
        TextView tvTitle;
        TextView tvOrgName;
        TextView tvDesc;
    }
}
