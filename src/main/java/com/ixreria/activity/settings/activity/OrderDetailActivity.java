/*
 * Shows one order's details, fetched from the server each time the screen resumes, using the order
 * id passed in the launching intent. The response handler stores the order, the user's points and
 * the point limit. It fills the key-value rows, then chooses which payment, coupon, review or
 * status panel to show from the pair of pay status and order status. The buttons use the stored
 * order: pay opens the payment screen, review opens the rating screen, cancel asks for
 * confirmation and sends a cancel request, and a successful cancel reloads the order. The status
 * panels and each coupon's refund action dial a customer service number.
 */
package com.ixreria.activity.settings.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.settings.bean.CommodityBean;
import com.ixreria.activity.settings.bean.ExchangeCode;
import com.ixreria.activity.settings.bean.OrderDto;
import com.ixreria.activity.settings.ui.CouponLayout;
import com.ixreria.widget.KeyValueLayout;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBaseDto;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.order.activity.OrderPayActivity;
import com.ixreria.order.dto.OrderGeneralDto;
import com.ixreria.product.activity.ProductDetailActivity;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This intent key is mandatory, because loadCurrentOrderStatus throws when it is missing or
     * empty.
     */
    public static final String PARAM_ORDER_ID = "PARAM_ORDER_ID";
    /**
     * This optional flag defaults to false. When it is true and the server still reports the order
     * as unpaid, a waiting notice replaces the pay buttons.
     */
    public static final String PARAM_ORDER_PAIED = "PARAM_ORDER_PAIED";
    // 绑定视图
    @InjectView(R.id.kvl_order_detail_service_project)
    KeyValueLayout mKvlOrderDetailServiceProject;
    @InjectView(R.id.kvl_order_detail_service_organize)
    KeyValueLayout mKvlOrderDetailServiceOrganize;
    @InjectView(R.id.kvl_order_detail_service_order_number)
    KeyValueLayout mKvlOrderDetailServiceOrderNumber;
    @InjectView(R.id.kvl_order_detail_service_quantity)
    KeyValueLayout mKvlOrderDetailServiceQuantity;
    @InjectView(R.id.kvl_order_detail_service_total_price)
    KeyValueLayout mKvlOrderDetailServiceTotalPrice;
    @InjectView(R.id.kvl_order_detail_service_point_deduct)
    KeyValueLayout mKvlOrderDetailServicePointDeduct;
    @InjectView(R.id.bt_order_detail_pay_order)
    Button mBtOrderDetailPayOrder;
    @InjectView(R.id.bt_order_detail_cancel_order)
    Button mBtOrderDetailCancelOrder;
    @InjectView(R.id.ll_order_detail_pay_container)
    LinearLayout mLlOrderDetailPayContainer;
    @InjectView(R.id.ll_order_coupon_container)
    LinearLayout mLlOrderCouponContainer;
    @InjectView(R.id.bt_order_coupon_review)
    Button mBtOrderCouponReview;
    @InjectView(R.id.ll_order_coupon_review)
    LinearLayout mLlOrderCouponReview;
    @InjectView(R.id.ll_order_coupon_aleady_refund)
    LinearLayout mLlOrderCouponAleadyRefund;
    @InjectView(R.id.ll_order_coupon_in_refunding)
    LinearLayout mLlOrderCouponInRefunding;
    @InjectView(R.id.ll_order_coupon_canceled)
    LinearLayout mLlOrderCouponCanceled;
    @InjectView(R.id.ll_order_pay_warning)
    LinearLayout mLlOrderPayWarning;
    @InjectView(R.id.kvl_order_detail_service_name)
    KeyValueLayout mKvlOrderDetailServiceName;
    @InjectView(R.id.kvl_order_detail_service_phone)
    KeyValueLayout mKvlOrderDetailServicePhone;
    private String mOrderId;
    private boolean mPaied;
    /**
     * This stays null until a successful detail response arrives. pay and gotoComment check it
     * before reading from it.
     */
    private CommodityBean mCommodityBean = null;
    /**
     * The user's points and the maximum usable points come from the latest detail response and are
     * passed unchanged to the payment screen.
     */
    private int mScore;
    private double mMaxScore;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // Injection must come first, because every listener below is set on a field that stays
        // null until ButterKnife binds it.
        ButterKnife.inject(this);
        mBtOrderCouponReview.setOnClickListener(this);
        mBtOrderDetailCancelOrder.setOnClickListener(this);
        mBtOrderDetailPayOrder.setOnClickListener(this);
        // All three status panels route to onClick, which dials customer service for each of them.
        mLlOrderCouponInRefunding.setOnClickListener(this);
        mLlOrderCouponAleadyRefund.setOnClickListener(this);
        mLlOrderCouponCanceled.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing is loaded here. The order request is sent from onResume, so it runs on first
        // show and again each time the user returns to this screen.
        setTitle("订单详情");
    }

    // 获取订单信息
    private AMNetworkProcessor<AMBasePlusDto<OrderDto>> detailProcess = new AMNetworkProcessor<AMBasePlusDto<OrderDto>>() {
        // The response is applied only when its code is "0" and it carries data. Otherwise the
        // views keep whatever the previous load showed.
        @Override
        public void onPostProcess(AMBasePlusDto<OrderDto> result) {
            super.onPostProcess(result);
            if (result != null && result.getCode().equals("0")) {
                if (result.getData() != null) {
                    final CommodityBean data = result.getData().getOrderObj();
                    mScore = result.getData().getMyPoint();
                    mMaxScore = result.getData().getMaxPoint();
                    if (data != null) {
                        mCommodityBean = data;
                        // The listener reads mCommodityBean when it is clicked rather than when it
                        // is created, so after a reload it opens the latest order's product. Only
                        // the first order item is used here and below, so the order must contain
                        // at least one item.
                        mKvlOrderDetailServiceProject.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivity.class);
                                intent.putExtra("productid", mCommodityBean.getOrdersItems().get(0).getProductId());
                                startActivity(intent);
                            }
                        });
                        mKvlOrderDetailServiceProject.setValue(data.getOrdersItems().get(0).getProductName());
                        mKvlOrderDetailServiceOrganize.setValue(data.getOrgName());
                        mKvlOrderDetailServiceOrderNumber.setValue(data.getOrdersCode());
                        mKvlOrderDetailServiceQuantity.setValue(data.getOrdersItems().get(0).getProductNum() + "");
                        // The price is shown with a ￥ prefix. For example, a price of 88.0 is
                        // shown as "￥88.0".
                        mKvlOrderDetailServiceTotalPrice.setValue("￥" + data.getPrice());

                        mKvlOrderDetailServiceName.setValue(data.getName() + "");
                        mKvlOrderDetailServicePhone.setValue(data.getMobile() + "");

                        mKvlOrderDetailServicePointDeduct.setValue(data.getPointsUsed() + "");
                        // The panel is chosen from the pair of pay status and order status. For
                        // example, pay status 2 with order status 4 shows the coupon list and the
                        // review row, and lists the coupons without refund icons. A pair that
                        // matches no branch leaves every panel's visibility unchanged. Each branch
                        // only changes the panels it names, so it relies on the layout's initial
                        // visibility for the rest.
                        if (data.getPayStatus() == 1 && data.getOrdersStatus() == 0) {// 未付款
                            // The server still reports the order as unpaid, but the launching
                            // screen says payment was just made. The user therefore gets a waiting
                            // notice instead of a second chance to pay.
                            if (mPaied) {
                                // 支付完成，提示等待
                                mLlOrderPayWarning.setVisibility(View.VISIBLE);
                                mLlOrderDetailPayContainer.setVisibility(View.GONE);
                            } else {
                                // 继续支付
                                mLlOrderDetailPayContainer.setVisibility(View.VISIBLE);
                            }
                        } else if (data.getPayStatus() == 1 && data.getOrdersStatus() == 1) {// 已取消
                            mLlOrderDetailPayContainer.setVisibility(View.GONE);
                            mLlOrderCouponCanceled.setVisibility(View.VISIBLE);
                        } else if (data.getPayStatus() == 2 && data.getOrdersStatus() == 2) {// 已支付
                            mLlOrderDetailPayContainer.setVisibility(View.GONE);
                            mLlOrderCouponContainer.setVisibility(View.VISIBLE);
                            showCoupons(data, true);
                        } else if (data.getPayStatus() == 2 && data.getOrdersStatus() == 3) {// 已支付
                            mLlOrderCouponContainer.setVisibility(View.VISIBLE);
                            showCoupons(data, true);
                        } else if (data.getPayStatus() == 2 && data.getOrdersStatus() == 4) {// 已使用，未评论
                            mLlOrderCouponContainer.setVisibility(View.VISIBLE);
                            mLlOrderCouponReview.setVisibility(View.VISIBLE);
                            showCoupons(data, false);
                        } else if (data.getPayStatus() == 2 && data.getOrdersStatus() == 5) {// 已使用，已评论
                            mLlOrderCouponContainer.setVisibility(View.VISIBLE);
                            mLlOrderCouponReview.setVisibility(View.GONE);
                            showCoupons(data, false);
                        } else if (data.getPayStatus() == 2 && data.getOrdersStatus() == 6) {// 退款中
                            mLlOrderCouponInRefunding.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the payment or rating screen redraws
        // the order in its new state.
        loadCurrentOrderStatus();
    }

    private void loadCurrentOrderStatus() {
        // The extras are read again on each load, so a reload after cancelling uses the same order
        // id.
        mOrderId = getIntent().getStringExtra(PARAM_ORDER_ID);
        mPaied = getIntent().getBooleanExtra(PARAM_ORDER_PAIED, false);
        if (TextUtils.isEmpty(mOrderId)) {
            // A missing id is treated as a programming error and crashes the screen instead of
            // showing a message.
            throw new RuntimeException("You must pass **param_order_id** to this class");
        }
        Map<String, String> params = new HashMap<>();
        // Unlike cancelOrder, this request does not check for an empty token before sending.
        params.put("token", UserSP.getInstance().getToken());
        params.put("ordersId", mOrderId);
        String commodityDetailUrl = AMUrl.appendParams(this, "https://api.orders.example/ixreria/rest/amc/orders/show", params);
        // The anonymous TypeToken subclass keeps the full generic type AMBasePlusDto<OrderDto>, so
        // Gson can parse the response into it. The shared detailProcess handles the result.
        AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                commodityDetailUrl, new TypeToken<AMBasePlusDto<OrderDto>>() {
                }.getType(), detailProcess, getTag());
        addRequest(amHttpRequest);
    }

    /**
     * 点击事件通用处理
     *
     * @param v 响应点击事件的view
     */
    @Override
    public void onClick(View v) {
        // The three status panels share one action, dialing customer service. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.bt_order_detail_pay_order:// 去支付
                pay();
                break;
            case R.id.bt_order_detail_cancel_order:// 取消订单
                showCancelOrderDialog();
                break;
            case R.id.bt_order_coupon_review:// 评价
                gotoComment();
                break;
            case R.id.ll_order_coupon_aleady_refund:// 已退款
                contactCustomerService();
                break;
            case R.id.ll_order_coupon_in_refunding:// 退款中
                contactCustomerService();
                break;
            case R.id.ll_order_coupon_canceled:// 已取消
                contactCustomerService();
                break;
            default:
                break;
        }
    }

    private void contactCustomerService() {
        // The number comes from a string resource, unlike the refund dialog below, which uses a
        // fixed number.
        Utils.dial(this, getString(R.string.ammiee_phone_number));
    }

    private void gotoComment() {
        // Nothing happens when the order has not loaded yet. Every id is passed as a String built
        // from the first order item.
        if (mCommodityBean != null) {
            Intent intent = new Intent(this, CommodityRatingActivity.class);
            intent.putExtra("PARAM_PRODUCTIDS", mCommodityBean.getOrdersItems().get(0).getProductId() + "");
            intent.putExtra("PARAM_SOURCE_ID", mCommodityBean.getOrdersItems().get(0).getOrdersId() + "");

            intent.putExtra("PARAM_PRODUCT_TYPES", mCommodityBean.getOrdersItems().get(0).getProductType() + "");
            intent.putExtra("PARAM_ORG_NAME", mCommodityBean.getOrgName() + "");
            startActivity(intent);
        }
    }

    // 取消订单请求
    AMNetworkProcessor<? extends AMBaseDto> cancelProcess = new AMNetworkProcessor<AMBaseDto>() {
        // A response with code "0" triggers a full reload, so the screen switches to the cancelled
        // layout. Any other code shows the server's message, or shows nothing when that message is
        // empty.
        @Override
        public void onPostProcess(AMBaseDto amBaseDto) {
            super.onPostProcess(amBaseDto);
            if (amBaseDto != null) {
                if (amBaseDto.getCode().equals("0")) {
                    loadCurrentOrderStatus();
                } else {
                    String msg = amBaseDto.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        AMToast.show(OrderDetailActivity.this, msg, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    private void cancelOrder() {
        String token = UserSP.getInstance().getToken();
        // Cancelling requires a logged-in token. Without one, the user only sees a login prompt
        // and no request is sent.
        if (TextUtils.isEmpty(token)) {
            AMToast.show(this, "请先登录...", Toast.LENGTH_SHORT);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("ordersId", mOrderId);
            String url = AMUrl.appendParams(this, "https://api.orders.example/ixreria/rest/amc/orders/ordersCancel", params);
            // 取消订单
            AMHttpRequest amHttpRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(this,
                    url, new TypeToken<AMBaseDto>() {
                    }.getType(), cancelProcess, getTag());
            addRequest(amHttpRequest);
        }
    }

    /**
     * The payment screen receives everything it needs in one OrderGeneralDto built from the loaded
     * order and the stored points. An order with null or empty items does nothing here, while an
     * order that has not loaded yet shows a toast asking the user to refresh.
     */
    private void pay() {
        if (mCommodityBean != null) {
            if (mCommodityBean.getOrdersItems() != null && mCommodityBean.getOrdersItems().size() >= 1) {
                Intent intent = new Intent(this, OrderPayActivity.class);
                OrderGeneralDto data = new OrderGeneralDto();
                // The order id is cast to int, because that is what OrderGeneralDto.setOrderId
                // accepts.
                data.setOrderId((int) mCommodityBean.getId());
                data.setNum(mCommodityBean.getOrdersItems().get(0).getProductNum());
                data.setOrgId(mCommodityBean.getOrgId());
                data.setOrderSN(mCommodityBean.getOrdersCode());
                data.setPrice(mCommodityBean.getPrice());
                data.setProductId(mCommodityBean.getOrdersItems().get(0).getProductId());
                data.setProductName(mCommodityBean.getOrdersItems().get(0).getProductName());
                data.setOrgName(mCommodityBean.getOrgName());
                data.setScore(mScore);
                data.setMaxScore(mMaxScore);
                data.setUsedScore(mCommodityBean.getPointsUsed());
                data.setPayWay(mCommodityBean.getPayway());
                intent.putExtra("orderPay", data);

                startActivity(intent);
            }
        } else {
            AMToast.show(this, "请刷新后重试！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The container is emptied first, so each reload on resume rebuilds the coupon list without
     * adding duplicates.
     */
    private void showCoupons(CommodityBean data, boolean showRefundIcon) {
        mLlOrderCouponContainer.removeAllViews();
        List<ExchangeCode> exchangeCodes = data.getExchangeCodes();
        if (exchangeCodes != null && exchangeCodes.size() != 0) {
            for (ExchangeCode order : exchangeCodes) {
                CouponLayout couponLayout = new CouponLayout(this);
                couponLayout.setCouponCode(order.getCdKey());
                // A usedStatus of "1" marks a used coupon, which shows its used time. Any other
                // status shows the validity range "begin —— end".
                boolean couponUsed = order.getUsedStatus().equals("1");
                if (couponUsed) {
                    couponLayout.setCouponValidateTime(order.getUsedTime(), couponUsed);
                } else {
                    // The second argument is always false in this branch, because the used case is
                    // handled above.
                    couponLayout.setCouponValidateTime(order.getBeginTime() + " —— " + order.getEndTime(), order.getUsedStatus().equals("1"));
                }
                couponLayout.setCouponUsed(order.getUsedStatus().equals("1"));
                mLlOrderCouponContainer.addView(couponLayout);
                // Only paid orders that are not yet used get the refund action. The dialog cannot
                // be dismissed by tapping outside it, so the user must choose either to dial or to
                // cancel.
                if (showRefundIcon) {
                    couponLayout.setCouponRefundClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                            builder.setCancelable(false);
                            builder.setMessage("申请退款，请联系客服 " + "4000-000-000");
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
                // The icon flag is applied for every coupon, and it hides the icon when
                // showRefundIcon is false.
                couponLayout.setCouponShowRefundIcon(showRefundIcon);
            }
        }
    }

    /**
     * 取消订单提示框
     */
    private void showCancelOrderDialog() {
        // The cancel request is sent only after the user confirms. The negative button has no
        // listener, so it only closes the dialog.
        AlertDialog.Builder clearDialog = new AlertDialog.Builder(this);
        clearDialog.setMessage("确定取消订单？");
        clearDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
            }
        });
        clearDialog.setNegativeButton("取消", null);
        clearDialog.create().show();
    }
}
