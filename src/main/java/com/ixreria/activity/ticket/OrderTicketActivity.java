/*
 * Redemption form for one discount-coupon product: the product, organisation name and coupon ids
 * arrive as intent extras, and the name and mobile fields are prefilled from the stored user
 * profile. The quantity is fixed at one. Tapping the submit view logs an analytics event, then
 * checks the name, the mobile number and the login token in that order. Only when all pass is the
 * coupon-use request sent, and a success code of "0" shows a toast and closes the screen.
 */
package com.ixreria.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.widget.MultiEditText;
import com.ixreria.widget.MultiTextView;
import com.ixreria.widget.NumberEditText;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 立即兑换
 * 
 */
public class OrderTicketActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_order_product_name)
	MultiTextView mTvOrderProductName;
	@ViewInject(R.id.tv_order_product_org)
	MultiTextView mTvOrderProductOrg;
	@ViewInject(R.id.tv_order_total_price)
	MultiTextView mTvOrderTotalPrice;
	@ViewInject(R.id.et_order_product_num)
	NumberEditText mEtOrderProductNum;
	@ViewInject(R.id.et_name)
	MultiEditText mEtName;
	@ViewInject(R.id.et_mobile)
	MultiEditText mEtMobile;
	@ViewInject(R.id.tv_order_make)
	TextView mTvOrderMake;

	@ViewInject(R.id.ly_order_pay_info)
	LinearLayout mLyOrderPayInfo;

	@ViewInject(R.id.tv_promiess)
	TextView mTvPromiess;

	/**
	 * 《折扣券id》
	 */
	public static final String USER_TICKET_COUPONID = "USER_TICKET_COUPONID";
	/**
	 * 《折扣券memeberid》
	 */
	public static final String USER_TICKET_COUPONMEMEBERID = "USER_TICKET_COUPONMEMEBERID";
	/**
	 * 《机构名字》
	 */
	public static final String USER_TICKET_ORGNAME = "USER_TICKET_ORGNAME";

	/**
	 * Intent key for the serialized ProductDto; refreshView fills the product rows only when it is
	 * present.
	 */
	public static final String USER_TICKET_PRODUCT = "USER_TICKET_PRODUCT";

	private Context mContext;
	/**
	 * Holds the most recent coupon-use request; a new one replaces it on each valid submit.
	 */
	private AMHttpRequest mRequest;

	@ViewInject(R.id.tv_ticket_product_num)
	MultiTextView tv_ticket_product_num;

	/**
	 * Records the "appointSubmit" event on each tap of the submit view, even when validation then
	 * fails.
	 */
	private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);

	private ProductDto mProductDto;

	private String orgNme;
	private String couponId;
	private String couponMemeberId;

	@Override
	public void initData() {
		mContext = this;
		setTitle("兑换详情");
		// 获取折扣券产品信息
		Intent intent = getIntent();
		mProductDto = (ProductDto) intent
				.getSerializableExtra(USER_TICKET_PRODUCT);
		// Any of these extras may be null if the caller omitted them; the coupon ids are then sent
		// as null params.
		orgNme = intent.getStringExtra(USER_TICKET_ORGNAME);
		couponId = intent.getStringExtra(USER_TICKET_COUPONID);
		couponMemeberId = intent.getStringExtra(USER_TICKET_COUPONMEMEBERID);
		mTvOrderMake.setOnClickListener(this);

		// The editable quantity field is hidden and a read-only "1" shown in its place, so exactly
		// one item is redeemed.
		mEtOrderProductNum.setVisibility(View.GONE);
		tv_ticket_product_num.setVisibility(View.VISIBLE);
		tv_ticket_product_num.setValueString("1");
		mTvOrderMake.setText("立即兑换");
		refreshView();
	}

	@Override
	public void initView() {
		setTitle(R.string.order_make);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * <<刷新界面>>
	 * 
	 */
	private void refreshView() {
		// Prefills from the saved nickname and bound phone; the user can still edit both before
		// submitting.
		mEtName.setValue(UserSP.getInstance().getNickName());
		mEtMobile.setValue(UserSP.getInstance().getBindPhone());

		if (mProductDto != null) {

			mTvOrderProductName.setValueString(mProductDto.getName());

			mTvOrderProductOrg.setValueString(orgNme);
			String price = mProductDto.getPriceOnline();

			// A numeric price is shown with two decimals, e.g. "12.5" becomes "12.50". Text that
			// does not parse is shown unchanged.
			try {
				double dPrice = Double.valueOf(price);
				mTvOrderTotalPrice.setValueString(String.format("%.2f", dPrice));
			} catch (NumberFormatException e) {
				mTvOrderTotalPrice.setValueString(price);
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_make:
			mAnalyticsUtils.onEvent("appointSubmit");
			useTicket();
			break;
		default:
			break;
		}
	}

	/**
	 * 先判断是否有登录,使用折扣券，验证成功则使用成功进行结束该界面
	 */
	private void useTicket() {
		// The first failing check stops the method: empty name, then empty mobile, then a mobile
		// that fails the format check, each with its own toast.
		if (TextUtils.isEmpty(mEtName.getValue())) {
			mEtName.setFocusable(true);
			AMToast.show(mContext, R.string.input_name, 0);
		} else if (TextUtils.isEmpty(mEtMobile.getValue())) {
			mEtMobile.setFocusable(true);
			AMToast.show(mContext, R.string.register_username_empty, 0);
		} else if (!AMVerification.isMobileNO(mEtMobile.getValue())) {
			mEtMobile.setFocusable(true);
			AMToast.show(mContext, R.string.mobileNO_format_error, 0);

		} else {
			// 先判断是否有登录
			String token = ClientApplication.app.getToken();
			// With no token the login screen opens and no request is sent; the user must tap
			// submit again after logging in.
			if (TextUtils.isEmpty(token)) {
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			} else {

				// 进行使用该折扣券
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", token);
				params.put("couponId", couponId);
				// Both ids are numbers turned into strings by concatenation; mProductDto must be
				// non-null here or this line throws.
				params.put("productId", mProductDto.getId()
						+ "");
				params.put("productType",
						mProductDto.getProductType() + "");
				params.put("couponMemberId", couponMemeberId);
				params.put("mobile", mEtMobile.getValue());
				String name = mEtName.getValue();
				params.put("name", name);

				String url = AMUrl.appendParams(mContext, AMUrl.USER_TICKET,
						params);
				AMNetworkProcessor<AMBasePlusDto> processor = new AMNetworkProcessor<AMBasePlusDto>() {
					@Override
					public void onPostProcess(AMBasePlusDto plusDto) {
						super.onPostProcess(plusDto);
						// Only code "0" counts as success; for any other code this callback takes
						// no action and the screen stays open.
						if (null != plusDto
								&& plusDto.getCode().equals("0")) {
							// 代表着已经进行了转换成功了
							toShowToast("兑换成功,请去我的订单也面查询");
							OrderTicketActivity.this.finish();
						}
					}
				};
				mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
						mContext, url,
						new TypeToken<AMBasePlusDto>() {
						}.getType(), processor, getTag());
				addRequest(mRequest);
			}
		}
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_order_make;
	}
}
