/*
 * Fills rows of product search results in an AdapterView, using a list of product beans passed to
 * the constructor. The adapter keeps the caller's list reference, so the count, item and id
 * lookups all read that list directly, and it must not be null. getView inflates the row layout
 * once and stores a ViewHolder in the view's tag for reuse. On every bind it then writes the
 * picture, name, organization name and two prices, loading the picture through the Volley image
 * loader from VolleyTool.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreria.bean.SearchProductListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class OrderShowOrgProductSearchListAdapter extends BaseAdapter {

    private Context context;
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
        // The bean's own id is the row id, so ids follow the product rather than its place in the
        // list.
        return productItemBeans.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row layout params suited to the parent without
            // attaching it, because the AdapterView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_product_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchProductListBean.ProductItemBean bean = (SearchProductListBean.ProductItemBean) getItem(position);
        holder.mIvProductPic.setImageUrl(bean.getPicS(), VolleyTool.getInstance(context).getmImageLoader());
        holder.mTvProductName.setText(bean.getName());
        holder.mTvProductOrgname.setText(bean.getOrgName());
        holder.mTvProductPriceMarket.setText(context.getString(R.string.money_RMB, bean.getPriceOnline()));
        // The online price goes into money_RMB as returned, while Double.toString turns the
        // original price into text, so 12.5 shows as 12.5 and 12 shows as 12.0.
        holder.mTvProductPriceOriginal.setText(context.getString(R.string.money_RMB, Double.toString(bean.getPriceOriginal())));
        // This is set on every bind, so a recycled row keeps the strike-through line on the
        // original price.
        holder.mTvProductPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    /**
     * xUtils fills these fields from their ViewInject ids in the constructor, which must receive
     * the inflated row so that each id is found.
     */
    static class ViewHolder {

        @ViewInject(R.id.tv_product_type)
        TextView mTvProductType;

        @ViewInject(R.id.tv_product_name)
        TextView mTvProductName;

        @ViewInject(R.id.tv_product_orgname)
        TextView mTvProductOrgname;

        @ViewInject(R.id.tv_product_priceMarket)
        TextView mTvProductPriceMarket;

        @ViewInject(R.id.tv_product_priceOriginal)
        TextView mTvProductPriceOriginal;

        @ViewInject(R.id.iv_product_pic)
        NetworkImageView mIvProductPic;

        @ViewInject(R.id.tv_product_distance)
        TextView mTvProductDistance;

        ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
