/*
 * Renders order summaries as CommodityLayout rows. Each row shows the organisation, the first
 * order item's picture, name, quantity and unit price, the order total, and a status label with an
 * action button chosen from the pay and order statuses. Only the used-order case gets a click
 * listener. That listener opens CommodityRatingActivity with the first item's product id, order id
 * and product type and the organisation name, all as string extras.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.settings.CommodityRatingActivity;
import com.ixreria.bean.CommodityBean;
import com.ixreria.widget.CommodityLayout;

import java.util.List;

public class CommodityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommodityBean> mData;

    public CommodityListAdapter(Context context, List<CommodityBean> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommodityLayout layout;
        if (view == null) {
            layout = new CommodityLayout(mContext);
        } else {
            layout = (CommodityLayout) view;
        }
        final CommodityBean commodityBean = mData.get(i);
        layout.setCommodityHospitalName(commodityBean.getOrgName());
        // Only the first order item is shown. An order with no items leaves the icon, title,
        // quantity and unit price as a recycled row last displayed them.
        if (commodityBean.getOrdersItems() != null && commodityBean.getOrdersItems().size() > 0) {
            layout.setCommodityIcon(commodityBean.getOrdersItems().get(0).getPic());
            layout.setCommodityTitle(commodityBean.getOrdersItems().get(0).getProductName());
            layout.setCommodityQuantity(commodityBean.getOrdersItems().get(0).getProductNum() + "");
            layout.setCommoditySinglePrice("￥" + commodityBean.getOrdersItems().get(0).getProductPrice());
        }

        // payStatus 1 with ordersStatus 0 or 1 means unpaid or cancelled. payStatus 2 with
        // ordersStatus 2 through 6 covers the later stages. Any other pair leaves status and
        // button text and style as they were.
        layout.setCommodityButtonListener(null);
        // The unpaid, created order gets a red button, and its text depends on isOrderFen. A value
        // of 1 gives the instalment-under-review label, 2 the instalment-payment label and 3 the
        // review-failed label. Any other value, such as 0, gives the plain "付款" label. No listener
        // is attached, because the line above cleared it.
        if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_NOT_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_CREATED) {
            layout.setCommodityStatus("待付款");
            if (commodityBean.getIsOrderFen() == 1) {
                layout.setCommodityButtonText("分期审核中");
            } else if (commodityBean.getIsOrderFen() == 2) {
                layout.setCommodityButtonText("分期付款");
            } else if (commodityBean.getIsOrderFen() == 3) {
                layout.setCommodityButtonText("审核失败");
            }else {
                layout.setCommodityButtonText("付款");
            }
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.RED);
        } else if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_NOT_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_CANCELED) {
            layout.setCommodityStatus("已取消");
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        } else if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_PAID) {
            layout.setCommodityStatus("待确认");
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        } else if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_CONFIRM) {
            layout.setCommodityStatus("未使用");
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        } else if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_USED) {
            // This is the only branch that attaches a listener, which is why the listener is
            // cleared for every row before the checks.
            layout.setCommodityStatus("待评价");
            layout.setCommodityButtonText("评价");
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.WHITE);
            layout.setCommodityButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the commodityBean captured at bind time and its first
                    // order item, so the order needs at least one item. Each value is turned into
                    // a string by concatenation, so a product id of 7 is sent as "7".
                    Intent intent = new Intent(mContext, CommodityRatingActivity.class);
                    intent.putExtra("PARAM_PRODUCTIDS", "" + commodityBean.getOrdersItems().get(0).getProductId());
                    intent.putExtra("PARAM_SOURCE_ID", "" + commodityBean.getOrdersItems().get(0).getOrdersId());
                    intent.putExtra("PARAM_PRODUCT_TYPES", "" + commodityBean.getOrdersItems().get(0).getProductType());
                    intent.putExtra("PARAM_ORG_NAME", "" + commodityBean.getOrgName());
                    mContext.startActivity(intent);
                }
            });
        } else if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_COMMENTED) {
            layout.setCommodityStatus("已评价");
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        } else if (commodityBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID && commodityBean.getOrdersStatus() == CommodityBean.ORDER_STATUS_WAIT_REFUND) {
            layout.setCommodityStatus("待退款");
            layout.setCommodityButtonStyle(CommodityLayout.ButtonStyle.HIDDEN);
        }
        // The total is set for every row, whatever its status. The order price is joined to the
        // currency sign by plain concatenation, without formatting.
        layout.setCommodityTotalPrice("￥" + commodityBean.getPrice());

        return layout;
    }
}
