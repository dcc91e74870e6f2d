/*
 * Lists organisations found by a search, showing picture, name and city in each row. getView
 * reuses a recycled row's ViewHolder from its tag, or inflates the row and creates one, and then
 * rebinds all three views from the bean at that position.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.search.bean.SearchOrgListBean;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class OrderShowOrgSearchListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getItem read the caller's own list.
     */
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
        // The row id is the organisation's own id, not its position.
        return orgItemBeans.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A missing convertView means there is no row to reuse; the new holder is stored in the
        // tag for later calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_org_list_item_for_order_show, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SearchOrgListBean.OrgItemBean orgItemBean = (SearchOrgListBean.OrgItemBean) getItem(position);

        // All three views are set on every call, so a reused row never keeps another
        // organisation's data.
        viewHolder.mIvSearchOrgPic.setImageUrl(orgItemBean.getHeadPicS(), VolleyTool.getInstance(context).getmImageLoader());

        viewHolder.mTvOrgName.setText(orgItemBean.getOrgName());

        viewHolder.mTvOrgCityName.setText(orgItemBean.getCityName());

        return convertView;
    }

    /**
     * Holds the three row views, which ButterKnife.inject fills by id.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_search_org_pic)
        NetworkImageView mIvSearchOrgPic;
        @InjectView(R.id.tv_org_name)
        TextView mTvOrgName;
        @InjectView(R.id.tv_org_city_name)
        TextView mTvOrgCityName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
