/*
 * Shows the outcome of a subscription or free-catch order from an OrderGeneralDto passed in the
 * launching Intent under the key "subscribe". initView injects the views and wires the action
 * bar's back control; initData fills the product, order, contact and exchange-code fields and
 * picks the titles from the dto's source type. initData must run after initView, because it writes
 * to fields that ButterKnife.inject fills. If the extra is missing, the screen closes itself.
 */
package com.ixreria.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.order.dto.OrderGeneralDto;
import com.ixreria.widget.CustomActionBar;
import com.ixreria.widget.MultiTextView;

public class OrderSubscribeCompleteActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbar)
    CustomActionBar mActionbar;

    @InjectView(R.id.iv_back)
    ImageView mIvBack;

    @InjectView(R.id.ly_actions)
    LinearLayout mLyActions;

    @InjectView(R.id.tv_product_name)
    MultiTextView mTvProductName;

    @InjectView(R.id.tv_product_org)
    MultiTextView mTvProductOrg;

    @InjectView(R.id.tv_product_num)
    MultiTextView mTvProductNum;

    @InjectView(R.id.tv_order_sn)
    MultiTextView mTvOrderSn;

    @InjectView(R.id.tv_total_price)
    MultiTextView mTvTotalPrice;

    @InjectView(R.id.tv_result)
    TextView mTvResult;

    @InjectView(R.id.tv_result_detail)
    TextView mTvResultDetail;

    @InjectView(R.id.et_name)
    MultiTextView mTvName;

    @InjectView(R.id.et_mobile)
    MultiTextView mTvMobile;

    @InjectView(R.id.tv_exchange_sn)
    TextView mTvExchangeSn;

    @InjectView(R.id.tv_exchange_valid)
    TextView mTvExchangeValid;

    @InjectView(R.id.tv_exchange_desc)
    TextView mTvExchangeDesc;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Set only in initData from the Intent extra; null before that call.
     */
    private OrderGeneralDto dto;


    @Override
    public int setContentViewResId() {
        // This layout must contain every id bound in the injector, or injection fails.
        return R.layout.activity_subscribe_complete;
    }

    @Override
    public void initView() {
        // Must come first: mActionbar and the other fields stay null until this call assigns them.
        ButterKnife.inject(this);

        // Passes the activity as the listener; its onClick handles no ids, so any click it
        // receives does nothing.
        mActionbar.setBack(this);

    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the key is absent, which sends control to
        // finish(); an extra of another type throws ClassCastException at the cast.
        dto = (OrderGeneralDto) getIntent().getSerializableExtra("subscribe");
        if (dto != null) {
            mTvProductName.setValueString(dto.getProductName());
            mTvProductOrg.setValueString(dto.getOrgName());
            // The int count becomes decimal text, e.g. 2 gives "2".
            mTvProductNum.setValueString(Integer.toString(dto.getNum()));
            mTvOrderSn.setValueString(dto.getOrderSN());
            // Double.toString always shows a fractional part, e.g. 12.0 gives "12.0" and 12.5
            // gives "12.5".
            mTvTotalPrice.setValueString(Double.toString(dto.getPrice()));
            mTvName.setValueString(dto.getName());
            mTvMobile.setValueString(dto.getMobile());

            mTvExchangeSn.setText(dto.getCdKey());

            // Builds "<validData text><begin><to text><end>"; StringBuffer appends a null time as
            // the text "null".
            StringBuffer validDate = new StringBuffer();
            validDate.append(getString(R.string.validData));
            validDate.append(dto.getBeginTime());
            validDate.append(getString(R.string.to));
            validDate.append(dto.getEndTime());
            mTvExchangeValid.setText(validDate.toString());

            // source type 3 is a free-catch order
            if (dto.getSourceType() == 3) {
                // For source type 3, the title and both result texts are replaced; in the other
                // branch only the title changes and the result views keep their layout text.
                mActionbar.setTitle(R.string.free_catch);
                mTvResult.setText(R.string.free_catch_success);
                mTvResultDetail.setText(R.string.free_catch_success_detail);
            } else {
                mActionbar.setTitle(R.string.order_subscribe_detail);
            }


        } else {
            // Without a dto there is nothing to show, so the activity closes.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
