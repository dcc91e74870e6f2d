/*
 * Lists product search results with picture, name, organisation name, online price and a
 * struck-through original price. Rows are recycled through a ViewHolder stored in the view tag,
 * and getView rebinds these fields each time from the item at that position.
 */
package com.ixreria.sns.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.ixreria.search.bean.SearchProductListBean;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class OrderShowOrgProductSearchListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount and getItem read it live, so changes to the list show once the
     * adapter is refreshed.
     */
    private List<SearchProductListBean.ProductItemBean> productItemBeans;

    public OrderShowOrgProductSearchListAdapter(Context context, List<SearchProductListBean.ProductItemBean> productItemBeans) {
        this.context = context;
        this.productItemBeans = productItemBeans;
    }

    @Override
    public int getCount() {
        return productItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return productItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return productItemBeans.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflating only when convertView is missing, and caching the holder in the tag, lets
        // reused rows skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_product_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SearchProductListBean.ProductItemBean productItemBean = (SearchProductListBean.ProductItemBean) getItem(position);

        viewHolder.mIvProductPic.setImageUrl(productItemBean.getPicS(), VolleyTool.getInstance(context).getmImageLoader());

        viewHolder.mTvProductName.setText(productItemBean.getName());

        viewHolder.mTvProductOrgname.setText(productItemBean.getOrgName());

        // The online price goes into the money_RMB format just as the bean returns it, while the
        // original price is a double turned into text first, so 199 shows as 199.0.
        viewHolder.mTvProductPriceMarket.setText(context.getString(R.string.money_RMB, productItemBean.getPriceOnline()));

        viewHolder.mTvProductPriceOriginal.setText(context.getString(R.string.money_RMB, Double.toString(productItemBean.getPriceOriginal())));

        // The strike-through is set on every bind, recycled rows included, so every original price
        // is drawn crossed out.
        viewHolder.mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    /**
     * Holds the seven row views, which ButterKnife.inject fills by id from the row.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_product_pic)
        NetworkImageView mIvProductPic;
        @InjectView(R.id.tv_product_name)
        TextView mTvProductName;
        @InjectView(R.id.tv_product_orgname)
        TextView mTvProductOrgname;
        @InjectView(R.id.tv_product_distance)
        TextView mTvProductDistance;
        @InjectView(R.id.tv_product_priceMarket)
        TextView mTvProductPriceMarket;
        @InjectView(R.id.tv_product_priceOriginal)
        TextView mTvProductPriceOriginal;
        @InjectView(R.id.tv_product_type)
        TextView mTvProductType;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
