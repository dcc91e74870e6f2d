/*
 * Opens the product detail screen for one commodity when a surgery card is clicked, passing the id
 * under "productid" and "is_freecatch" as false.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixreria.product.activity.ProductDetailActivity;

public class SurgeryItemLayoutClickListener implements View.OnClickListener {

    private Context mContext;
    private int mCommmodityId;

    public SurgeryItemLayoutClickListener(Context context, int commodityId) {
        mContext = context;
        mCommmodityId = commodityId;
    }

    @Override
    public void onClick(View view) {
        Intent intentProductDetail = new Intent(mContext, ProductDetailActivity.class);
        intentProductDetail.putExtra("productid", mCommmodityId);
        intentProductDetail.putExtra("is_freecatch", false);
        // Starts the activity from the context stored at construction rather than the clicked
        // view's, so that context must be able to start activities.
        mContext.startActivity(intentProductDetail);
    }
}
