/*
 * Shows the details of one free-giveaway product and lets the user claim it. initData reads the
 * product id from the launching intent and starts a detail request. The detail processor stores
 * the server time and the giveaway record in fields, then calls updateView, which fills the views
 * and decides whether the claim button is active. Clicking an active button sends a claim request;
 * its processor disables the button and shows the returned exchange code. The claim can only be
 * reached after a detail response has set the button up, because the click listener is attached
 * only there.
 */
package com.ixreria.activity.marketing;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.FreeCatchDetailBean;
import com.ixreria.bean.FreeCatchResultBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class FreeCatchDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_product_pic)
    NetworkImageView mIvProductPic;
    @ViewInject(R.id.tv_org_name)
    TextView mTvOrgName;
    @ViewInject(R.id.tv_org_des)
    TextView mTvOrgDes;
    @ViewInject(R.id.tv_product_name)
    TextView mTvProductName;
    @ViewInject(R.id.tv_product_price)
    TextView mTvProductPrice;
    @ViewInject(R.id.tv_product_original_price)
    TextView mTvProductOriginalPrice;
    @ViewInject(R.id.tv_product_des)
    TextView mTvProductDes;
    @ViewInject(R.id.tv_product_num)
    TextView mTvProductNum;
    @ViewInject(R.id.tv_free_catch)
    TextView mTvFreeCatch;
    @ViewInject(R.id.ly_free_catch_action)
    RelativeLayout mLyFreeCatchAction;

    /**
     * Giveaway id taken from the "product_id" extra; it is sent as freeBuyId in both the detail
     * and the claim request.
     */
    private int mProductId;
    private Context mContext;
    /**
     * Giveaway record from the last successful detail response. It stays null until that response
     * arrives, and updateView does nothing while it is null.
     */
    private FreeCatchDetailBean.FreeCatchDetailFreeBuyBean mFreeBuy;
    /**
     * Server time from the detail response. updateView compares it with the giveaway's begin and
     * end times, so the button state follows the server clock rather than the device clock.
     */
    private long currentTime;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_free_catch_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mContext = this;
        // getIntExtra returns 0 when the extra is absent, so 0 serves as the missing-id marker and
        // the screen closes without making any request.
        mProductId = getIntent().getIntExtra("product_id", 0);
        if (mProductId == 0) {
            finish();
            return;
        }
        getProductDetail();
    }

    /**
     * 获取免费商品详情
     */
    private void getProductDetail() {
        // Exceptions thrown while building the request are only printed, so a failure here leaves
        // the views unfilled and shows no message.
        try {
            String token = ClientApplication.app.getToken();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("freeBuyId", Integer.toString(mProductId));
            String url = AMUrl.appendParams(mContext, AMUrl.FREE_CATCH_DETAIL_URL, params);
            // The response is parsed as an AMBasePlusDto wrapping a FreeCatchDetailBean and handed
            // to processor. The request carries this screen's tag through addRequest.
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                    new TypeToken<AMBasePlusDto<FreeCatchDetailBean>>() {
                    }.getType(), processor, getTag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void catchProduct() {
        try {
            String token = ClientApplication.app.getToken();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("freeBuyId", Integer.toString(mProductId));
            // Sends the same token and freeBuyId as the detail request, plus a fixed sourceType of
            // 3.
            params.put("sourceType", Integer.toString(3));
            String url = AMUrl.appendParams(mContext, AMUrl.FREE_CATCH_CATCH_URL, params);
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(this, url,
                    new TypeToken<AMBasePlusDto<FreeCatchResultBean>>() {
                    }.getType(), catchProcessor, getTag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AMNetworkProcessor<AMBasePlusDto<FreeCatchDetailBean>> processor = new AMNetworkProcessor<AMBasePlusDto<FreeCatchDetailBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<FreeCatchDetailBean> bean) {
            if (bean != null) {
                String code = bean.getCode();
                // State changes only on the success code with non-null data. Any other response is
                // dropped here without a message.
                if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
                    FreeCatchDetailBean detailBean = bean.getData();
                    if (detailBean != null) {
                        currentTime = detailBean.getCurrentTime();
                        mFreeBuy = detailBean.getFreeBuy();
                        updateView();
                    }
                }
            }
        }
    };

    private AMNetworkProcessor<AMBasePlusDto<FreeCatchResultBean>> catchProcessor = new AMNetworkProcessor<AMBasePlusDto<FreeCatchResultBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<FreeCatchResultBean> bean) {
            if (bean != null) {
                String code = bean.getCode();
                // Here success is checked against the literal "0". Any other code shows the
                // server's message in a toast instead.
                if (code.equals("0")) {
                    FreeCatchResultBean resultBean = bean.getData();
                    if (resultBean != null) {
                        // Disabling the button and switching it to the claimed text stops a second
                        // claim from this screen.
                        mTvFreeCatch.setEnabled(false);
                        mTvFreeCatch.setText(R.string.free_catch_catched);
                        // The exchange code from the claim result is shown to the user only as a
                        // toast.
                        AMToast.show(mContext, resultBean.getExchangeCode(), 0);
                    }
                } else {
                    AMToast.show(mContext, bean
                            .getMsg(), 0);
                }
            }
        }
    };

    private void updateView() {
        if (mFreeBuy != null) {
            FreeCatchDetailBean.FreeCatchDetailOrgBean orgBean = mFreeBuy.getOrg();
            // The product picture is loaded through the shared Volley image loader.
            mIvProductPic.setImageUrl(mFreeBuy.getPic(), VolleyTool.getInstance(mContext).getmImageLoader());
            mTvOrgName.setText(orgBean.getOrgName());
            mTvOrgDes.setText(orgBean.getOrgDesc());
            mTvProductName.setText(mFreeBuy.getProductName());
            mTvProductDes.setText(mFreeBuy.getDescription());
            // Prices pass through Double.toString into the money_RMB format, so 9.9 shows as "9.9"
            // and 10 shows as "10.0".
            mTvProductPrice.setText(this.getString(R.string.money_RMB, Double.toString(mFreeBuy.getPrice())));
            mTvProductOriginalPrice.setText(this.getString(R.string.money_RMB, Double.toString(mFreeBuy.getPriceOriginal())));
            mTvProductOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvProductNum.setText(this.getString(R.string.product_sales_volume, Integer.toString(mFreeBuy.getNum())));
            // The checks run in this order: not started, ended, already claimed, then open. For
            // example, with begin 100, end 200, current 150 and buyed 0 the button is enabled,
            // while current 250 shows ended even when buyed is 1.
            if (currentTime < mFreeBuy.getBeginTime()) {
                mTvFreeCatch.setEnabled(false);
                mTvFreeCatch.setText(R.string.free_catch_notbegin);
            } else if (currentTime > mFreeBuy.getEndTime()) {
                mTvFreeCatch.setEnabled(false);
                mTvFreeCatch.setText(R.string.free_catch_ended);
            } else if (mFreeBuy.getBuyed() == 1) {
                mTvFreeCatch.setEnabled(false);
                mTvFreeCatch.setText(R.string.free_catch_catched);
            } else {
                mTvFreeCatch.setEnabled(true);
                mTvFreeCatch.setText(R.string.free_catch_catch);
                // The click listener is attached only in the open case, so a button in a disabled
                // state never reaches onClick.
                mTvFreeCatch.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the claim button is routed here; other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_free_catch:
                catchProduct();
                break;
        }
    }
}
