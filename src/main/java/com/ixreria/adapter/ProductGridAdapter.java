/*
 * Binds product entries into grid cells showing an image loaded through the shared Volley image
 * loader, the name, organization, distance, the online price and the original price struck
 * through. Optional badges are toggled per item: a remark label shows only when the remark is
 * non-empty, and each of four flag badges shows only when its flag equals 1. Item storage, the
 * inflater and the context come from the AFBaseAdapter parent, and cells are recycled through a
 * Holder stored as the view's tag.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreria.bean.LifeProductListBean;
import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProductGridAdapter extends AFBaseAdapter<LifeProductListBean.ProductBean> {

    public ProductGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated and its Holder injected only once; recycled cells reuse the
        // Holder from the tag, so every field below must be set on each bind or the previous
        // item's values would show.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_grid_item_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        LifeProductListBean.ProductBean bean = getItem(position);
        holder.pdImage.setImageUrl(bean.getPicS(), VolleyTool.getInstance(mContext).getmImageLoader());
        holder.pdName.setText(bean.getName());
        holder.pdOrganization.setText(bean.getOrgName());
        holder.pdDistance.setText(bean.getDistance());
        holder.pdNowPrice.setText(mContext.getString(R.string.money_RMB, bean.getPriceOnline()));
        // The original price is cast to int before formatting, which drops the fraction: 99.9 is
        // shown through money_RMB as 99.
        holder.pdOriginalPrice.setText(mContext.getString(R.string.money_RMB,String.valueOf((int)bean.getPriceOriginal())));
        holder.pdOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // TextUtils.isEmpty treats null and an empty remark alike, so both hide the label
        // background; pdType keeps its old text but stays hidden with it.
        if (TextUtils.isEmpty(bean.getRemark())){
            holder.pdTypeBg.setVisibility(View.GONE);
        } else {
            holder.pdType.setText(bean.getRemark());
            holder.pdTypeBg.setVisibility(View.VISIBLE);
        }
        // Only the value 1 shows a badge; 0 or any other number hides it. Each branch sets
        // visibility both ways so a recycled cell never keeps a badge from its previous item.
        if (bean.getIsFen()==1){
            holder.isFen.setVisibility(View.VISIBLE);
        } else {
            holder.isFen.setVisibility(View.GONE);
        }
        if (bean.getIsQiang()==1){
            holder.isQiang.setVisibility(View.VISIBLE);
        } else {
            holder.isQiang.setVisibility(View.GONE);
        }
        if (bean.getIsTuan()==1){
            holder.isTuan.setVisibility(View.VISIBLE);
        } else {
            holder.isTuan.setVisibility(View.GONE);
        }
        if (bean.getIsXin()==1){
            holder.isXin.setVisibility(View.VISIBLE);
        } else {
            holder.isXin.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder{
        @ViewInject(R.id.pd_image)
        NetworkImageView pdImage;
        @ViewInject(R.id.pd_name)
        TextView pdName;
        @ViewInject(R.id.pd_organization)
        TextView pdOrganization;
        @ViewInject(R.id.pd_distance)
        TextView pdDistance;
        @ViewInject(R.id.pd_now_price)
        TextView pdNowPrice;
        @ViewInject(R.id.pd_original_price)
        TextView pdOriginalPrice;


        @ViewInject(R.id.pd_type)
        TextView pdType;
        @ViewInject(R.id.pd_type_bg)
        View pdTypeBg;


        @ViewInject(R.id.pd_is_fen)
        TextView isFen;
        @ViewInject(R.id.pd_is_qiang)
        TextView isQiang;
        @ViewInject(R.id.pd_is_tuan)
        TextView isTuan;
        @ViewInject(R.id.pd_is_xin)
        TextView isXin;

        public Holder(View view){
            ViewUtils.inject(this, view);
        }
    }
}
