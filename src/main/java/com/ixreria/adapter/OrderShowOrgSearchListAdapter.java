/*
 * Fills organization search rows for the order-show screen from the caller's list of organization
 * beans, which the adapter reads directly for the count, items and ids. The row layout is inflated
 * once and its ViewHolder kept in the view tag. Each bind writes the head picture through the
 * Volley image loader, plus the organization and city names.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.SearchOrgListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class OrderShowOrgSearchListAdapter extends BaseAdapter {
    private Context context;
    private List<SearchOrgListBean.OrgItemBean> orgItemBeans;

    public OrderShowOrgSearchListAdapter(Context context, List<SearchOrgListBean.OrgItemBean> orgItemBeans) {
        this.context = context;
        this.orgItemBeans = orgItemBeans;
    }

    @Override
    public int getCount() {
        return orgItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return orgItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the organization bean's id, not from the position.
        return orgItemBeans.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_org_list_item_for_order_show, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated, so no view
            // lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        SearchOrgListBean.OrgItemBean bean = (SearchOrgListBean.OrgItemBean) getItem(position);
        // setImageUrl runs on every bind, so a reused row switches to the current organization's
        // picture instead of keeping the old one.
        holder.mIvSearchOrgPic.setImageUrl(bean.getHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());
        holder.mTvOrgName.setText(bean.getOrgName());
        holder.mTvOrgCityName.setText(bean.getCityName());
        return convertView;
    }

    /**
     * xUtils injects these fields from their ViewInject ids when the holder is built on an
     * inflated row.
     */
    static class ViewHolder {
        @ViewInject(R.id.iv_search_org_pic)
        NetworkImageView mIvSearchOrgPic;

        @ViewInject(R.id.tv_org_name)
        TextView mTvOrgName;

        @ViewInject(R.id.tv_org_city_name)
        TextView mTvOrgCityName;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
