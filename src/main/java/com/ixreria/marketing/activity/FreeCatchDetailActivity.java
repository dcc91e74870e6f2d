/*
 * Shows the detail page of a free-grab offer: initData reads the offer id from the intent,
 * getProductDetail requests the detail, and processor stores the server time and offer before
 * updateView fills the views. The grab button is enabled only when the server time lies inside the
 * offer window and the user has not grabbed it yet. A tap calls catchProduct, whose catchProcessor
 * disables the button and toasts the exchange code on success or the server message otherwise.
 * Both requests send the same token and freeBuyId.
 */
package com.ixreria.marketing.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.marketing.bean.FreeCatchDetailBean;
import com.ixreria.marketing.bean.FreeCatchResultBean;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.ixreria.utils.AMToast;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：FreeCatchDetailActivity
 * 类描述：免费抢详情页
 */
public class FreeCatchDetailActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.tv_product_num)
	TextView mTvProductNum;
	@InjectView(R.id.tv_product_price)
	TextView mTvProductPrice;
	@InjectView(R.id.tv_free_catch)
	TextView mTvFreeCatch;
	@InjectView(R.id.ly_free_catch_action)
	RelativeLayout mLyFreeCatchAction;
	@InjectView(R.id.iv_product_pic)
	NetworkImageView mIvProductPic;
	@InjectView(R.id.tv_org_name)
	TextView mTvOrgName;
	@InjectView(R.id.tv_org_des)
	TextView mTvOrgDes;
	@InjectView(R.id.tv_product_name)
	TextView mTvProductName;
	@InjectView(R.id.tv_product_des)
	TextView mTvProductDes;
	@InjectView(R.id.tv_product_original_price)
	TextView mTvProductOriginalPrice;

	private Context mContext;

	/**
	 * Offer from the last successful detail response; it is null until then, and updateView does
	 * nothing while it is null.
	 */
	private FreeCatchDetailBean.FreeCatchDetailFreeBuyBean mFreeBuy;
	private int mProductId;
	/**
	 * Server-side time from the detail response, compared with the offer's begin and end times so
	 * the window check does not depend on the device clock.
	 */
	private long currentTime;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_free_catch_detail;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
	}

	@Override
	public void initData() {
		mContext = this;
		// A missing extra yields 0, which is treated as no offer and closes the page before any
		// request is made.
		mProductId = getIntent().getIntExtra("product_id", 0);
		if (mProductId == 0) {
			finish();
			return;
		}
		getProductDetail();
	}

	private void getProductDetail() {
		AMHttpRequest request;
		try {
			String token = ClientApplication.app.getToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			// catchProduct sends the same id as freeBuyId, so both requests refer to the same
			// offer.
			params.put("freeBuyId", Integer.toString(mProductId));
			String get_code_url = AMUrl.appendParams(mContext,
					"https://api.service.example/app/rest/amc/marketing/freebuydetail", params);
			request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, get_code_url,
					new TypeToken<AMBasePlusDto<FreeCatchDetailBean>>() {
					}.getType(), processor, getTag());
			addRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateView() {
		if (mFreeBuy != null) {
			FreeCatchDetailBean.FreeCatchDetailOrgBean org = mFreeBuy.getOrg();
			mIvProductPic.setImageUrl(mFreeBuy.getPic(), VolleyTool.getInstance(mContext).getmImageLoader());
			mTvOrgName.setText(org.getOrgName());
			mTvOrgDes.setText(org.getOrgDesc());
			mTvProductName.setText(mFreeBuy.getProductName());
			mTvProductDes.setText(mFreeBuy.getDescription());
			mTvProductPrice.setText(getString(R.string.money_RMB,
					Double.toString(mFreeBuy.getPrice())));
			mTvProductOriginalPrice.setText(getString(R.string.money_RMB,
					Double.toString(mFreeBuy.getPriceOriginal())));
			// Strikes through the original price so it reads as the crossed-out price beside the
			// current one.
			mTvProductOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mTvProductNum.setText(getString(R.string.product_sales_volume,
					Integer.toString(mFreeBuy.getNum())));
			// The checks run in order: not begun, ended, already grabbed (getBuyed equal to 1),
			// and otherwise active. For example, currentTime equal to getEndTime is still active,
			// because only a strictly greater time counts as ended.
			if (currentTime < mFreeBuy.getBeginTime()) {
				mTvFreeCatch.setEnabled(false);
				mTvFreeCatch.setText(R.string.free_catch_notbegin);
			} else if (currentTime > mFreeBuy.getEndTime()) {
				mTvFreeCatch.setEnabled(false);
				mTvFreeCatch.setText(R.string.free_catch_ended);
			} else if ( mFreeBuy.getBuyed() == 1) {
				mTvFreeCatch.setEnabled(false);
				mTvFreeCatch.setText(R.string.free_catch_catched);
			} else {
				mTvFreeCatch.setEnabled(true);
				mTvFreeCatch.setText(R.string.free_catch_catch);
				// The listener is attached only in the active branch, so the grab button reaches
				// onClick only after the offer was found grabbable.
				mTvFreeCatch.setOnClickListener(this);
			}
		}
	}

	private AMNetworkProcessor<AMBasePlusDto<FreeCatchDetailBean>> processor =
			new AMNetworkProcessor<AMBasePlusDto<FreeCatchDetailBean>>() {
				@Override
				public void onPostProcess(AMBasePlusDto<FreeCatchDetailBean> data) {
					// Only code "0" with a non-null body updates the page; any other response
					// leaves currentTime, mFreeBuy and the views unchanged.
					if (data != null && data.getCode().equals("0")) {
						FreeCatchDetailBean bean = data.getData();
						if (bean != null) {
							currentTime = bean.getCurrentTime();
							mFreeBuy = bean.getFreeBuy();
							updateView();
						}
					}
				}
			};

	@Override
	public void onClick(View v) {
		// Dispatches by view id; only the grab button is handled.
		switch (v.getId()) {
		case R.id.tv_free_catch:
			catchProduct();
			break;

		default:
			break;
		}

	}

	private void catchProduct() {
		AMHttpRequest request;
		try {
			String token = ClientApplication.app.getToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("freeBuyId", Integer.toString(mProductId));
			// sourceType is fixed at 3 for every grab request.
			params.put("sourceType", Integer.toString(3));
			String get_code_url = AMUrl.appendParams(mContext,
					"https://api.service.example/app/rest/amc/marketing/rushBuy", params);
			request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, get_code_url,
					new TypeToken<AMBasePlusDto<FreeCatchResultBean>>() {
					}.getType(), catchProcessor, getTag());
			addRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AMNetworkProcessor<AMBasePlusDto<FreeCatchResultBean>> catchProcessor =
			new AMNetworkProcessor<AMBasePlusDto<FreeCatchResultBean>>() {
				@Override
				public void onPostProcess(AMBasePlusDto<FreeCatchResultBean> data) {
					if (data != null) {
						// On success the button is switched to the grabbed state locally without
						// reloading the detail; a "0" response with a null body changes nothing.
						if (data.getCode().equals("0")) {
							FreeCatchResultBean bean = data.getData();
							if (bean != null) {
								mTvFreeCatch.setEnabled(false);
								mTvFreeCatch.setText(R.string.free_catch_catched);
								AMToast.show(mContext,
										bean.getExchangeCode(), Toast.LENGTH_SHORT);
							}
						} else {
							// A non-zero code shows the server's message and leaves the button
							// enabled, so the user can tap again.
							AMToast.show(mContext, data.getMsg(), Toast.LENGTH_SHORT);
						}
					}
				}
			};
}
