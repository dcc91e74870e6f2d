/*
 * Shows one order's details and lets the user pay, cancel, rate or phone about it. Each onResume
 * reads the order id from the launching intent and requests the order detail. detailProcess then
 * fills the key/value rows and caches the order in mCommodityBean and the point values in mScore
 * and mMaxScore. It also picks which panels are visible from the pair of pay status and order
 * status. The click handlers read that cached order, so paying and rating do nothing useful until
 * a load has succeeded. A confirmed cancel sends a cancel request, and a successful reply triggers
 * the same reload.
 */
package com.ixreria.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.order.OrderPayActivity;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.CommodityBean;
import com.ixreria.bean.ExchangeCode;
import com.ixreria.bean.OrderDto;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.bean.OrdersItemBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.OrderByStagesActivity;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.ixreria.widget.CouponLayout;
import com.ixreria.widget.KeyValueLayout;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName OrderDetailActivity.java
 * @Description 订单详情界面
 */
@SuppressWarnings("deprecation")
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 订单的ID或者订单编号
	 */
	@SuppressWarnings("unused")
	public static final String PARAM_ORDER_ID = "PARAM_ORDER_ID";

	/**
	 * 订单成功支付
	 */
	@SuppressWarnings("unused")
	public static final String PARAM_ORDER_PAIED = "PARAM_ORDER_PAIED";

	/**
	 * 项目
	 */
	@ViewInject(R.id.kvl_order_detail_service_project)
	KeyValueLayout mKvlOrderDetailServiceProject;

	/**
	 * 机构
	 */
	@ViewInject(R.id.kvl_order_detail_service_organize)
	KeyValueLayout mKvlOrderDetailServiceOrganize;

	/**
	 * 数量
	 */
	@ViewInject(R.id.kvl_order_detail_service_quantity)
	KeyValueLayout mKvlOrderDetailServiceQuantity;

	/**
	 * 总共
	 */
	@ViewInject(R.id.kvl_order_detail_service_total_price)
	KeyValueLayout mKvlOrderDetailServiceTotalPrice;

	/**
	 * 订单编号
	 */
	@ViewInject(R.id.kvl_order_detail_service_order_number)
	KeyValueLayout mKvlOrderDetailServiceOrderNumber;

	/**
	 * 订单时间
	 */
	@ViewInject(R.id.kvl_order_detail_service_order_time)
	KeyValueLayout mKvlOrderTime;

	/**
	 * 服务人信息
	 */
	@ViewInject(R.id.kvl_order_detail_service_name)
	KeyValueLayout mKvlOrderDetailServiceName;

	/**
	 * 服务人手机
	 */
	@ViewInject(R.id.kvl_order_detail_service_phone)
	KeyValueLayout mKvlOrderDetailServicePhone;

	/**
	 * 抵扣积分
	 */
	@ViewInject(R.id.kvl_order_detail_service_point_deduct)
	KeyValueLayout mKvlOrderDetailServicePointDeduct;

	/**
	 * 拨打客服电话
	 */
	@ViewInject(R.id.kvl_order_detail_service_bphone)
	LinearLayout mkvlOrderDetailServiceBphone;

	/**
	 * 支付容器
	 */
	@ViewInject(R.id.ll_order_detail_pay_container)
	LinearLayout mLlOrderDetailPayContainer;

	/**
	 * 立即付款
	 */
	@ViewInject(R.id.bt_order_detail_pay_order)
	Button mBtOrderDetailPayOrder;

	/**
	 * 兑换券容器
	 */
	@ViewInject(R.id.ll_order_coupon_container)
	LinearLayout mLlOrderCouponContainer;

	/**
	 * 取消订单
	 */
	@ViewInject(R.id.bt_order_detail_cancel_order)
	Button mBtOrderDetailCancelOrder;

	/**
	 * 订单已经取消
	 */
	@ViewInject(R.id.ll_order_coupon_canceled)
	LinearLayout mLlOrderCouponCanceled;

	/**
	 * 退款受理中
	 */
	@ViewInject(R.id.ll_order_coupon_in_refunding)
	LinearLayout mLlOrderCouponInRefunding;

	/**
	 * 退款已经成功
	 */
	@ViewInject(R.id.ll_order_coupon_aleady_refund)
	LinearLayout mLlOrderCouponAleadyRefund;

	/**
	 * 评价
	 */
	@ViewInject(R.id.ll_order_coupon_review)
	LinearLayout mLlOrderCouponReview;

	/**
	 * 去评论
	 */
	@ViewInject(R.id.bt_order_coupon_review)
	Button mBtOrderCouponReview;

	/**
	 * 订单支付成功提示
	 */
	@ViewInject(R.id.ll_order_pay_warning)
	LinearLayout mLlOrderPayWarning;

	// 下面是订单信息
	private String mOrderId;

	/**
	 * Reread from PARAM_ORDER_PAIED on each load; when true, an unpaid, newly created order shows
	 * the pay-success notice instead of the pay buttons.
	 */
	private boolean mPaied;

	/**
	 * Null until the first successful detail response, and replaced on each later one; while it is
	 * null, pay() shows a refresh toast and gotoComment() does nothing.
	 */
	private CommodityBean mCommodityBean = null;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_order_detail;
	}

	@Override
	public void initView() {
		// Only the views registered here reach the onClick switch, which dispatches on their ids.
		mBtOrderCouponReview.setOnClickListener(this);
		mBtOrderDetailCancelOrder.setOnClickListener(this);
		mBtOrderDetailPayOrder.setOnClickListener(this);
		mLlOrderCouponInRefunding.setOnClickListener(this);
		mLlOrderCouponAleadyRefund.setOnClickListener(this);
		mLlOrderCouponCanceled.setOnClickListener(this);

		mkvlOrderDetailServiceBphone.setOnClickListener(this);

	}

	@Override
	public void initData() {
		setTitle("订单详情");
	}

	@Override
	public void onClick(View v) {
		// The customer-service row goes through a confirmation dialog, while the three cancelled
		// and refund status panels dial the same number at once.
		switch (v.getId()) {
			case R.id.kvl_order_detail_service_bphone:
				phone();
				break;
			case R.id.bt_order_detail_pay_order: // 支付现在的订单
				pay();
				break;
			case R.id.bt_order_detail_cancel_order:
				showCancelOrderDialog();
				break;
			case R.id.bt_order_coupon_review: // 评论订单的项目
				gotoComment();
				break;
			case R.id.ll_order_coupon_aleady_refund:
				contactCustomerService();
				break;
			case R.id.ll_order_coupon_in_refunding:
				contactCustomerService();
				break;
			case R.id.ll_order_coupon_canceled:
				contactCustomerService();
				break;
		}
	}

	/**
	 * 显示取消订单确认对话框
	 */
	private void showCancelOrderDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定取消订单？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelOrder();
			}
		});

		// The negative button has no listener and only dismisses, so cancelOrder runs just from
		// the positive button.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 电话
	 */
	private void phone() {

		AlertDialog.Builder result;
		// The Builder constructor that takes a theme exists only from API 11, so older devices
		// fall back to the default theme.
		if (Build.VERSION.SDK_INT >= 11) {
			result = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		} else {
			result = new AlertDialog.Builder(this);
		}
		// Not cancelable, so the dialog closes only through one of its two buttons.
		result.setMessage("拨打电话")
				.setCancelable(false)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Utils.dial(mContext, getString(R.string.ammiee_phone_number));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.cancel();
			}
		}).create().show();
	}

	/**
	 * 评论
	 */
	private void gotoComment() {
		// Only the first order item is read; each extra is made a String by concatenating with an
		// empty string, so a null org name is passed as the text null.
		if (mCommodityBean != null) {
			Intent intent = new Intent(this, CommodityRatingActivity.class);
			intent.putExtra("PARAM_PRODUCTIDS", ""+mCommodityBean.getOrdersItems().get(0).getProductId());
			intent.putExtra("PARAM_SOURCE_ID", "" + mCommodityBean.getOrdersItems().get(0).getOrdersId());
			intent.putExtra("PARAM_PRODUCT_TYPES", "" + mCommodityBean.getOrdersItems().get(0).getProductType());
			intent.putExtra("PARAM_ORG_NAME", "" + mCommodityBean.getOrgName());
			startActivity(intent);
		}
	}

	/**
	 * 立即去支付
	 */
	private void pay() {

		if (mCommodityBean != null) {
			// An order with no items is ignored because the product id, name and count below all
			// come from item 0.
			if(mCommodityBean.getOrdersItems()==null||mCommodityBean.getOrdersItems().size()<1){
				return;
			}
			Intent intent;

			// isOrderFen 2 opens the staged payment screen and any other value opens full payment;
			// the button is disabled for 1 and 3 in detailProcess.
			if (mCommodityBean.getIsOrderFen() == 2) {
				intent = new Intent(mContext, OrderByStagesActivity.class);  // 分期付款
			} else {
				intent = new Intent(this, OrderPayActivity.class);    //  全款
			}

			// Packs the order into the orderPay extra; the order id is cast to int, and score and
			// maxScore come from the last detail response, not from the bean.
			OrderGeneralDto orderPay = new OrderGeneralDto();
			orderPay.setOrderId((int) mCommodityBean.getId());
			orderPay.setNum(mCommodityBean.getOrdersItems().get(0).getProductNum());
			orderPay.setOrgId(mCommodityBean.getOrgId());
			orderPay.setOrderSN(mCommodityBean.getOrdersCode());
			orderPay.setPrice(mCommodityBean.getPrice());
			orderPay.setProductId(mCommodityBean.getOrdersItems().get(0).getProductId());
			orderPay.setProductName(mCommodityBean.getOrdersItems().get(0).getProductName());
			orderPay.setOrgName(mCommodityBean.getOrgName());
			orderPay.setScore(mScore);
			orderPay.setMaxScore(mMaxScore);
			orderPay.setUsedScore(mCommodityBean.getPointsUsed());
			orderPay.setPayWay(mCommodityBean.getPayway());
			orderPay.setIsFen(mCommodityBean.getIsFen());
			intent.putExtra("orderPay", orderPay);

			startActivity(intent);
		} else {
			AMToast.show(this, "请刷新后重试！", Toast.LENGTH_SHORT);
		}

	}


	/**
	 * Point balance and point ceiling from the latest detail response; zero until one arrives, and
	 * forwarded to the payment screen by pay().
	 */
	private double mMaxScore;
	private int mScore;

	private void showCoupons(CommodityBean responseBean,boolean showRefunds) {
		// Cleared first because every onResume reload calls this again; without it coupons would
		// pile up on each resume.
		mLlOrderCouponContainer.removeAllViews();

		List<ExchangeCode> exchangeCodes = responseBean.getExchangeCodes();
		// With no codes the container stays empty, though the caller has already made it visible.
		if(exchangeCodes==null||exchangeCodes.size()==0){
			return;
		}
		for (ExchangeCode exchangeCode:exchangeCodes) {
			final CouponLayout couponLayout = new CouponLayout(this);
			couponLayout.setCouponCode(exchangeCode.getCdKey());
			// Used codes show their used time; unused ones show their begin and end times joined
			// by a dash separator.
			boolean used = exchangeCode.getUsedStatus().equals(ExchangeCode.USE_STATUS_USED);
			if ( used) {
				couponLayout.setCouponValidateTime(exchangeCode.getUsedTime(),used);
			} else {
				couponLayout.setCouponValidateTime(exchangeCode.getBeginTime()+" —— "+exchangeCode.getEndTime(),exchangeCode.getUsedStatus().equals(ExchangeCode.USE_STATUS_USED));
			}
			couponLayout.setCouponUsed(exchangeCode.getUsedStatus().equals(ExchangeCode.USE_STATUS_USED));

			mLlOrderCouponContainer.addView(couponLayout);
			// Only when showRefunds is set does a coupon get the refund handler, a non-cancelable
			// dialog offering to dial customer service; the refund icon follows the same flag.
			if (showRefunds) {
				couponLayout.setCouponRefundClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
						builder.setCancelable(false);
						builder.setMessage("申请退款，请联系客服 4000-000-000");
						builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Utils.dial(OrderDetailActivity.this, "4000000000");
							}
						});

						builder.setNegativeButton("取消", null);
						builder.create().show();

					}
				});
			}
			couponLayout.setCouponShowRefundIcon(showRefunds);
		}
	}

	private void loadCurrentOrderStatus() {
		// Callers must pass PARAM_ORDER_ID; if it is missing or empty this throws on the first
		// onResume.
		mOrderId = getIntent().getStringExtra(PARAM_ORDER_ID);
		mPaied = getIntent().getBooleanExtra(PARAM_ORDER_PAIED,false);
		if (TextUtils.isEmpty(mOrderId)) {
			throw new RuntimeException("You must pass **param_order_id** to this class");
		}

		// The token and order id are appended to the COMMODITY_DETAIL URL; the reply is parsed as
		// AMBasePlusDto<OrderDto> and handed to detailProcess.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		params.put("ordersId", mOrderId);

		String url = AMUrl.appendParams(this, AMUrl.COMMODITY_DETAIL, params);

		addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(
				this, url, new TypeToken<AMBasePlusDto<OrderDto>>() {}.getType(),
				detailProcess, getTag()
		));
	}

	// 订单详情请求的回调
	private AMNetworkProcessor<AMBasePlusDto<OrderDto>> detailProcess = new AMNetworkProcessor<AMBasePlusDto<OrderDto>>() {
		// A null response, a code other than SUCCESS or null data changes nothing; the point
		// values are updated even when the order object itself is null.
		@Override
		public void onPostProcess(AMBasePlusDto<OrderDto> response) {
			super.onPostProcess(response);

			if (response != null && response.getCode().equals(AMConstant.AMResponseType.SUCCESS) && response.getData() != null) {
				CommodityBean responseBean = response.getData().getOrderObj();

				mScore = response.getData().getMyPoint();
				mMaxScore = response.getData().getMaxPoint();


				if (responseBean != null) {
					mCommodityBean = responseBean;
					// The listener reads mCommodityBean at click time, so it opens the product of
					// the most recent load.
					mKvlOrderDetailServiceProject.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivityV2.class);
							intent.putExtra("productid", mCommodityBean.getOrdersItems().get(0).getProductId());
							startActivity(intent);
						}
					});

					mKvlOrderDetailServiceProject.setValue(responseBean.getOrdersItems().get(0).getProductName());
					mKvlOrderDetailServiceOrganize.setValue(responseBean.getOrgName());
					mKvlOrderDetailServiceOrderNumber.setValue(responseBean.getOrdersCode());
					mKvlOrderDetailServiceQuantity.setValue(responseBean.getOrdersItems().get(0).getProductNum() + "");
					mKvlOrderDetailServiceTotalPrice.setValue("￥" + responseBean.getPrice());
					mKvlOrderDetailServiceName.setValue(responseBean.getName() + "");
					mKvlOrderDetailServicePhone.setValue(responseBean.getMobile() + "");
					mKvlOrderTime.setValue(responseBean.getCreateAt());


					// Points used arrive as a string; empty or null counts as 0, and the value is
					// divided by 100 for display, so "250" gives 250.0 / 100 and shows ￥2.5.
					double value = !TextUtils.isEmpty(responseBean.getPointsUsed()) ? Double.valueOf(responseBean.getPointsUsed()) : 0 ;


					mKvlOrderDetailServicePointDeduct.setValue("￥" + value / 100);

					// Visibility is chosen by the pay status and order status pair; a pair that
					// matches no branch leaves the panels as the layout or an earlier load set
					// them.
					if (responseBean.getPayStatus() == CommodityBean.PAY_STATUS_NOT_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_CREATED) {  // 等待支付
						// With the paid flag from the launching intent, the success notice
						// replaces the pay container even though the response still reports the
						// order unpaid.
						if(mPaied){
							mLlOrderPayWarning.setVisibility(View.VISIBLE);
							mLlOrderDetailPayContainer.setVisibility(View.GONE);
						}else{
							// isOrderFen chooses the button: 1 and 3 give a disabled label, 2
							// enables staged payment and any other value enables full payment;
							// pay() reads the same value to choose the screen.
							if(responseBean.getIsOrderFen()==1){

								mBtOrderDetailPayOrder.setText("分期审核中");
								mBtOrderDetailPayOrder.setEnabled(false);
							}else if(responseBean.getIsOrderFen()==2){
								mBtOrderDetailPayOrder.setText("分期付款");
								mBtOrderDetailPayOrder.setEnabled(true);
							}else if(responseBean.getIsOrderFen()==3){
								mBtOrderDetailPayOrder.setText("审核失败");
								mBtOrderDetailPayOrder.setEnabled(false);
							}else{
								mBtOrderDetailPayOrder.setText("付款");
								mBtOrderDetailPayOrder.setEnabled(true);
							}
							mLlOrderDetailPayContainer.setVisibility(View.VISIBLE);
						}

						mkvlOrderDetailServiceBphone.setVisibility(View.GONE);


					} else if (responseBean.getPayStatus() == CommodityBean.PAY_STATUS_NOT_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_CANCELED) { // 订单已经取消
						mLlOrderDetailPayContainer.setVisibility(View.GONE);
						mLlOrderCouponCanceled.setVisibility(View.VISIBLE);
						mkvlOrderDetailServiceBphone.setVisibility(View.GONE);
					} else if (responseBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_PAID) {

						// Paid orders in PAID or CONFIRM status list their codes with refund
						// handlers; USED and COMMENTED list them without.
						mLlOrderDetailPayContainer.setVisibility(View.GONE);
						mLlOrderCouponContainer.setVisibility(View.VISIBLE);
						showCoupons(responseBean,true);
					} else if(responseBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_CONFIRM){

						mLlOrderCouponContainer.setVisibility(View.VISIBLE);
                        mLlOrderDetailPayContainer.setVisibility(View.GONE);
						showCoupons(responseBean,true);
					}else if(responseBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_USED){ // 待评价

						mLlOrderCouponContainer.setVisibility(View.VISIBLE);
						// USED also reveals the review panel, whose button leads to gotoComment();
						// COMMENTED hides it again.
						mLlOrderCouponReview.setVisibility(View.VISIBLE);
						showCoupons(responseBean,false);

						mkvlOrderDetailServiceBphone.setVisibility(View.GONE);
						mLlOrderDetailPayContainer.setVisibility(View.GONE);

					}else if(responseBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_COMMENTED){       // 已完成订单

						mLlOrderCouponContainer.setVisibility(View.VISIBLE);
						mLlOrderCouponReview.setVisibility(View.GONE);
						showCoupons(responseBean,false);

						mkvlOrderDetailServiceBphone.setVisibility(View.GONE);
						mLlOrderDetailPayContainer.setVisibility(View.GONE);

					}else if(responseBean.getPayStatus() == CommodityBean.PAY_STATUS_PAID&&responseBean.getOrdersStatus()==CommodityBean.ORDER_STATUS_WAIT_REFUND){ // 退款受理中
						// Refund in progress shows only the refunding panel, which dials customer
						// service when tapped.
						mLlOrderCouponInRefunding.setVisibility(View.VISIBLE);
						mkvlOrderDetailServiceBphone.setVisibility(View.GONE);
						mLlOrderDetailPayContainer.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		String myToken = ClientApplication.app.getToken();
		// Without a token no request is sent and the user is asked to log in.
		if (TextUtils.isEmpty(myToken)) {
			AMToast.show(this, "请先登录...", Toast.LENGTH_SHORT);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("token", myToken);
		params.put("ordersId", mOrderId);

		String url = AMUrl.appendParams(this, AMUrl.ORDER_CANCEL, params);

		// The reply goes to cancelProcess, which reloads the order on success.
		addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(
				this, url, new TypeToken<AMBaseDto>() {}.getType(),
				cancelProcess, getTag()));
	}

	AMNetworkProcessor<? extends AMBaseDto> cancelProcess = new AMNetworkProcessor<AMBaseDto>() {
		@Override
		public void onPostProcess(AMBaseDto response) {
			super.onPostProcess(response);
			if (response != null) {
				// Code "0" is compared literally here; on success the order is fetched again so
				// the panels follow its new status, and on any other code the server message is
				// shown only if it is non-empty.
				if (response.getCode().equals("0")) {
					loadCurrentOrderStatus();
				} else {
					String message = response.getMsg();
					if (!TextUtils.isEmpty(message)) {
						AMToast.show(OrderDetailActivity.this, message, Toast.LENGTH_SHORT);
					}
				}
			}
		}
	};

	private void contactCustomerService() {
		Utils.dial(this, getString(R.string.ammiee_phone_number));
	}

	@Override
	protected void onResume() {
		// Reloads on every resume, so coming back from the payment, rating or dialer screens
		// refreshes the status and coupons.
		super.onResume();
		loadCurrentOrderStatus();
	}
}
