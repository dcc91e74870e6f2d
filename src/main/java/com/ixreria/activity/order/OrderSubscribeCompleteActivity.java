/*
 * Shows the result of a subscribe or free-catch order from the OrderGeneralDto that
 * OrderMakeActivity passes under "subscribe". initData fills the product, order, contact and
 * redeem-code labels, then picks the title and result texts by source type. If the extra is
 * missing, the activity finishes at once.
 */
package com.ixreria.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.client.R;
import com.ixreria.constant.ORDConstant;
import com.ixreria.widget.CustomActionBar;
import com.ixreria.widget.MultiTextView;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderSubscribeCompleteActivity extends BaseActivity implements View.OnClickListener {
    private OrderGeneralDto dto;
    @ViewInject(R.id.iv_back)
    ImageView mIvBack;
    @ViewInject(R.id.tv_title)
    TextView mTvTitle;
    @ViewInject(R.id.tv_result)
    TextView mTvResult;
    @ViewInject(R.id.tv_result_detail)
    TextView mTvResultDetail;
    @ViewInject(R.id.tv_product_name)
    MultiTextView mTvProductName;
    @ViewInject(R.id.tv_product_org)
    MultiTextView mTvProductOrg;
    @ViewInject(R.id.tv_product_num)
    MultiTextView mTvProductNum;
    @ViewInject(R.id.tv_order_sn)
    MultiTextView mTvOrderSn;
    @ViewInject(R.id.tv_total_price)
    MultiTextView mTvTotalPrice;
    @ViewInject(R.id.et_name)
    MultiTextView mTvName;
    @ViewInject(R.id.et_mobile)
    MultiTextView mTvMobile;
    @ViewInject(R.id.tv_exchange_sn)
    TextView mTvExchangeSn;
    @ViewInject(R.id.tv_exchange_valid)
    TextView mTvExchangeValid;
    @ViewInject(R.id.tv_exchange_desc)
    TextView mTvExchangeDesc;
    @ViewInject(R.id.actionbar)
    CustomActionBar mActionbar;
    @ViewInject(R.id.ly_actions)
    LinearLayout mLyActions;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_subscribe_complete;
    }

    @Override
    public void initView() {
        // The custom action bar's back control gets this activity as its handler.
        mActionbar.setBack(this);
    }

    @Override
    public void initData() {
        // The key must match the "subscribe" extra set in OrderMakeActivity.refreshSubscribe.
        dto = (OrderGeneralDto) getIntent().getSerializableExtra("subscribe");
        if (dto != null) {
            mTvProductName.setValueString(dto.getProductName());
            mTvProductOrg.setValueString(dto.getOrgName());
            mTvProductNum.setValueString(Integer.toString(dto.getNum()));
            mTvOrderSn.setValueString(dto.getOrderSN());
            // The price is shown with Double.toString and not with two decimals, so 37.5 appears
            // as "37.5".
            mTvTotalPrice.setValueString(Double.toString(dto.getPrice()));
            mTvName.setValueString(dto.getName());
            mTvMobile.setValueString(dto.getMobile());
            mTvExchangeSn.setText(dto.getCdKey());
            // The validity line joins the label, begin time, the "to" text and end time in that
            // order.
            StringBuffer buffer = new StringBuffer();
            buffer.append(getString(R.string.validData));
            buffer.append(dto.getBeginTime());
            buffer.append(getString(R.string.to));
            buffer.append(dto.getEndTime());
            mTvExchangeValid.setText(buffer.toString());

            // Only free-catch orders replace the result texts; other sources keep the layout's
            // defaults and change just the title.
            if (dto.getSourceType() == ORDConstant.ORDSourceType.FREE_CATCH) {
                mActionbar.setTitle(R.string.free_catch);
                mTvResult.setText(R.string.free_catch_success);
                mTvResultDetail.setText(R.string.free_catch_success_detail);
            } else {
                mActionbar.setTitle(R.string.order_subscribe_detail);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled here, so clicks routed to this listener do nothing.
        switch (v.getId()) {

        }
    }

}
