/*
 * Click handler that opens ProductDetailActivityV2 for the commodity id captured at construction,
 * passing it under "productid" with "is_freecatch" fixed to false, so one listener instance always
 * opens the same product.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixreria.activity.product.ProductDetailActivityV2;

public class SurgeryItemLayoutClickListener implements View.OnClickListener {

    private Context mContext;
    private int     mCommmodityId;

    public SurgeryItemLayoutClickListener(Context context, int commodityId) {
        mContext = context;
        mCommmodityId = commodityId;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(mContext, ProductDetailActivityV2.class);
        mIntent.putExtra("productid", mCommmodityId);
        mIntent.putExtra("is_freecatch", false);
        mContext.startActivity(mIntent);
    }

}
