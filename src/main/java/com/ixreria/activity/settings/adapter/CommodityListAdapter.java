/*
 * Turns a list of orders into CommodityLayout rows for a list view. Each row shows the
 * organisation name and the first order item's picture, name, quantity and unit price. It also
 * shows the order's total price, plus a status label and action button chosen from the pay status
 * and order status together. Rows are recycled through convertView, so every call rewrites the
 * fields it sets.
 */
package com.ixreria.activity.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.settings.bean.CommodityBean;
import com.ixreria.activity.settings.ui.CommodityLayout;

import java.util.List;

/**
 * 订单列表适配器
 */
public class CommodityListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * This is the caller's list itself, not a copy; changes to it appear only after
     * notifyDataSetChanged.
     */
    private List<CommodityBean> mData;

    public CommodityListAdapter(Context context,List<CommodityBean> data) {
        mContext=context;
        mData=data;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityLayout commodityLayout=null;
        if (convertView==null) {
            commodityLayout=new CommodityLayout(mContext);
        }else{
            // Recycled views are cast straight to CommodityLayout, since this adapter only ever
            // produces that type.
            commodityLayout=(CommodityLayout)convertView;
        }
        CommodityBean temp=mData.get(position);
        commodityLayout.setCommodityHospitalName(temp.getOrgName());
        // Only the first order item is shown, and only when the item list is non-null and
        // non-empty.
        if (temp.getOrdersItems()!=null&&temp.getOrdersItems().size()>0) {
            commodityLayout.setCommodityIcon(temp.getOrdersItems().get(0).getPic());
            commodityLayout.setCommodityTitle(temp.getOrdersItems().get(0).getProductName());
            commodityLayout.setCommodityQuantity(temp.getOrdersItems().get(0).getProductNum() + "");
            commodityLayout.setCommoditySinglePrice("￥" + temp.getOrdersItems().get(0).getProductPrice());
        }
        // The status and button depend on the pair of codes. For example, pay status 2 with order
        // status 4 gives 待评价 and a white 评价 button, while 1 with 0 gives 待付款 and a red 付款 button.
        // Only the pairs 1/0 and 2/4 show a button.
        if (temp.getPayStatus()==CommodityBean.PAY_STATUS_NOT_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_CREATED) {
            commodityLayout.setCommodityStatus("待付款");
            commodityLayout.setCommodityButtonText("付款");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.RED);
        }else if (temp.getPayStatus()==CommodityBean.PAY_STATUS_NOT_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_CANCELED) {
            commodityLayout.setCommodityStatus("已取消");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        }else if (temp.getPayStatus()==CommodityBean.PAY_STATUS_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_PAID) {
            commodityLayout.setCommodityStatus("待确认");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        }else if (temp.getPayStatus()==CommodityBean.PAY_STATUS_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_CONFIRM) {
            commodityLayout.setCommodityStatus("未使用");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        }else if (temp.getPayStatus()==CommodityBean.PAY_STATUS_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_USED) {
            commodityLayout.setCommodityStatus("待评价");
            commodityLayout.setCommodityButtonText("评价");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.WHITE);
        }else if (temp.getPayStatus()==CommodityBean.PAY_STATUS_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_COMMENTED) {
            commodityLayout.setCommodityStatus("已评价");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        }else if (temp.getPayStatus()==CommodityBean.PAY_STATUS_PAID&&
                temp.getOrdersStatus()==CommodityBean.ORDER_STATUS_WAIT_REFUND) {
            commodityLayout.setCommodityStatus("待退款");
            commodityLayout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        }
        // The total comes from the order's price, not from the item's unit price times its
        // quantity.
        commodityLayout.setCommodityTotalPrice("￥"+temp.getPrice());

        return commodityLayout;
    }
}
