/*
 * Collects a recipient name, mobile number and quantity for the product passed in the
 * "productOrder" extra, validates them and places the order. The product's need-pay flag picks the
 * path: value 2 sends a free-catch or subscribe request, and value 1 sends a pay request. Value 1
 * with product type 1 asks for confirmation in a dialog before the pay request is sent. A response
 * with code "0" and data is mapped into an OrderGeneralDto and handed to the payment screen or the
 * subscribe-complete screen, and this activity then finishes. initData must run first, because
 * almost every method reads mProductOrder and the flags derived from it.
 */
package com.ixreria.activity.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.LoginActivity;
import com.ixreria.activity.purse.AuthenticationActivity;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.AMSMSVerifyDto;
import com.ixreria.bean.ExchangeCodes;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.bean.OrderMakeExchangeBean;
import com.ixreria.bean.OrderMakePayBean;
import com.ixreria.bean.OrderObject;
import com.ixreria.bean.OrderProductBean;
import com.ixreria.bean.ProductOrderDto;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OrderMakeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OrderMakeActivity";
    /**
     * Request code for AuthenticationActivity; onActivityResult resubmits the order through
     * makeOrder when this request returns RESULT_OK.
     */
    private static final int CONFIRM_REQUEST = 1;

    private Context mContext;
    private String mBaseUrl;
    /**
     * Quantity sent as "prodNum"; starts at 1 and is changed only by mNumberChangedListener.
     */
    private int mProductNum = 1;
    private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);

    // 订购或者积分兑换入口
    private int mSourceType;
    private int mSourceId;

    // 是否需要付费
    private int mNeedPay;
    /**
     * Stock limit read from the product; initData caps the quantity field with it only when it is
     * non-zero.
     */
    private int mRestNum;
    /**
     * Product read from the intent in initData; it is dereferenced without null checks by the
     * request and refresh methods.
     */
    private ProductOrderDto mProductOrder;

    /**
     * Set only when the source type is 3; it selects the free-catch request in makeOrder and the
     * free-catch layout in refreshView.
     */
    private boolean mIsFreeCatch;

    @ViewInject(R.id.et_name)
    MultiEditText mEtName;
    @ViewInject(R.id.et_mobile)
    MultiEditText mEtMobile;
    @ViewInject(R.id.et_order_product_num)
    NumberEditText mEtOrderProductNum;
    @ViewInject(R.id.tv_order_product_name)
    MultiTextView mTvOrderProductName;
    @ViewInject(R.id.tv_order_product_org)
    MultiTextView mTvOrderProductOrg;
    @ViewInject(R.id.tv_order_total_price)
    MultiTextView mTvOrderTotalPrice;
    @ViewInject(R.id.tv_order_make)
    TextView mTvOrderMake;
    @ViewInject(R.id.ly_order_pay_info)
    LinearLayout mLyOrderPayInfo;

    @ViewInject(R.id.tv_promiess)
    TextView mTvPromiess;
    @ViewInject(R.id.et_recommond_mobile)
    private MultiEditText mEtRecommond;

    /**
     * Holds the most recent request; each request method overwrites it before queueing the new one
     * with addRequest.
     */
    private AMHttpRequest mRequest;
    private AMSMSVerifyDto mSMSVerifyDto;
    private AMHttpRequest<AMSMSVerifyDto> mAMSMSVerifyRequest;

    /**
     * Opens AuthenticationActivity with "from" set to 1 under CONFIRM_REQUEST, so a successful
     * return reaches onActivityResult and calls makeOrder again.
     */
    private void judgeToPage() {
        Intent toSmsPage = new Intent(mContext, AuthenticationActivity.class);
        toSmsPage.putExtra("from", 1);
        startActivityForResult(toSmsPage, CONFIRM_REQUEST);
    }

    /**
     * Checks the name, then that a mobile number is present, then its format, and stops at the
     * first failure with a toast. Only when all three pass does it dispatch on mNeedPay.
     */
    private void makeOrder() {
        if (TextUtils.isEmpty(mEtName.getValue())) {
            mEtName.setFocusable(true);
            AMToast.show(mContext, R.string.input_name, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(mEtMobile.getValue())) {
            mEtMobile.setFocusable(true);
            AMToast.show(mContext, R.string.register_username_empty, Toast.LENGTH_SHORT);
        } else if (!AMVerification.isMobileNO(mEtMobile.getValue())) {
            mEtMobile.setFocusable(true);
            AMToast.show(mContext, R.string.mobileNO_format_error, Toast.LENGTH_SHORT);
        } else {
            // Need-pay value 2 sends no payment: free-catch products get their own request, and
            // everything else is booked as a subscription.
            if (mNeedPay == 2) {
                if (mIsFreeCatch) {
                    requestFreeCatch();
                } else {
                    requestSubscribe();
                }
            } else if (mNeedPay == 1) {
                // Product type 1 must be confirmed in the dialog before requestPay runs; any other
                // product type pays at once.
                if (mProductOrder.getpType() != 1) {
                    requestPay();
                } else {
                    AlertDialog.Builder builder;
                    // The themed Builder constructor exists from API 11, so older devices fall
                    // back to the default theme.
                    if (Build.VERSION.SDK_INT >= 11) {
                        builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                    } else {
                        builder = new AlertDialog.Builder(this);
                    }

                    // Not cancelable, so the dialog closes only through a button: the positive
                    // button just dismisses it, and the negative button sends the pay request.
                    builder.setMessage("请在10分钟内完成订单")
                            .setCancelable(false)
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    requestPay();
                                }
                            });

                    builder.create().show();
                }
            } else {
                // Any need-pay value other than 1 or 2 sends nothing and only shows the raw value
                // in a toast.
                AMToast.show(mContext, "mNeedPay error : " + mNeedPay, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Copies the first order item and the order header, plus the points and stage URL from the
     * response, into the DTO that OrderPayActivity reads under "orderPay". The form finishes so
     * Back does not return to it. With no order items nothing is opened and the form stays.
     */
    private void refreshPay(OrderMakePayBean orderMakePayBean) {
        // 支付界面需要的实体类
        OrderGeneralDto orderPay = new OrderGeneralDto();

        OrderObject orderObj = orderMakePayBean.getOrderObj();
        OrderProductBean[] orderProductBeans = orderObj.getOrdersItems();
        if (orderProductBeans.length > 0) {
            orderPay.setProductId(orderProductBeans[0].getProductId());
            orderPay.setProductName(orderProductBeans[0].getProductName());
            orderPay.setOrgId(orderObj.getOrgId());
            orderPay.setOrgName(orderObj.getOrgName());
            orderPay.setNum(orderProductBeans[0].getProductNum());
            orderPay.setPrice(orderObj.getPrice());
            orderPay.setOrderId(orderObj.getId());
            orderPay.setOrderSN(orderObj.getOrdersCode());
            orderPay.setScore(orderMakePayBean.getMyPoints());
            orderPay.setMaxScore(orderMakePayBean.getMaxPoints());
            // The instalment flag comes from the local product, not from the server response.
            orderPay.setIsFen(mProductOrder.getIsFen());
            orderPay.setStageUrl(orderMakePayBean.getStageUrl());
            Intent intent = new Intent(OrderMakeActivity.this, OrderPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderPay", orderPay);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the DTO that OrderSubscribeCompleteActivity reads under "subscribe". Unlike
     * refreshPay, the order id here is the first item's id, not the order header's id.
     */
    private void refreshSubscribe(OrderMakeExchangeBean exchangeBean) {
        // 预约完成界面需要的实体类
        OrderGeneralDto orderSubscribe = new OrderGeneralDto();

        OrderObject orderObj = exchangeBean.getOrderObj();
        OrderProductBean[] orderProductBeans = orderObj.getOrdersItems();
        ExchangeCodes[] exchangeCodes = exchangeBean.getExchangeCodes();
        if (orderProductBeans.length > 0) {
            orderSubscribe.setProductId(orderProductBeans[0].getProductId());
            orderSubscribe.setProductName(orderProductBeans[0].getProductName());
            orderSubscribe.setOrgId(orderObj.getOrgId());
            orderSubscribe.setOrgName(orderObj.getOrgName());
            orderSubscribe.setNum(orderProductBeans[0].getProductNum());
            orderSubscribe.setPrice(orderObj.getPrice());
            orderSubscribe.setOrderId(orderProductBeans[0].getId());
            orderSubscribe.setOrderSN(orderObj.getOrdersCode());
            orderSubscribe.setSourceType(orderObj.getSourceType());
            // 冗余手机号码及收货人
            orderSubscribe.setName(orderObj.getName());
            orderSubscribe.setMobile(orderObj.getMobile());
            // The redeem key and validity times come only from the first exchange code; with none,
            // those DTO fields are left unset.
            if (exchangeCodes.length > 0) {
                orderSubscribe.setCdKey(exchangeCodes[0].getCdKey());
                orderSubscribe.setBeginTime(exchangeCodes[0].getBeginTime());
                orderSubscribe.setEndTime(exchangeCodes[0].getEndTime());
            }
            Intent intent = new Intent(OrderMakeActivity.this, OrderSubscribeCompleteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("subscribe", orderSubscribe);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Recomputes the total as unit price times quantity with two decimals; for example, price
     * "12.5" and quantity 3 give 37.5, shown as "37.50". An unparsable price shows an error and
     * disables the submit button.
     */
    private NumberEditText.ITextChangeListener mNumberChangedListener = new NumberEditText.ITextChangeListener() {

        @Override
        public void textChanged(CharSequence text) {
            // Also stores the quantity that the request methods send as "prodNum".
            mProductNum = Integer.parseInt(text.toString());
            double price;
            try {
                price = Double.parseDouble(mProductOrder.getProductPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();

                AMToast.show(mContext, R.string.order_error, Toast.LENGTH_SHORT);
                mTvOrderMake.setEnabled(false);
                return;
            }
            price *= mProductNum;
            mTvOrderTotalPrice.setValueString(String.format("%.2f", price));
        }
    };

    /**
     * Prefills name and mobile from the stored user profile and shows the unit price as the
     * starting total, which suits the default quantity of 1. A price that does not parse is shown
     * as the raw string. The rest adapts the labels and title to the order path.
     */
    private void refreshView() {
        mEtName.setValue(UserSP.getInstance()
                .getNickName());
        mEtMobile.setValue(UserSP.getInstance()
                .getBindPhone());
        if (mProductOrder != null) {
            mTvOrderProductName.setValueString(mProductOrder.getProductName());
            mTvOrderProductOrg.setValueString(mProductOrder.getOrgName());
            String priceStr = mProductOrder.getProductPrice();
            try {
                mTvOrderTotalPrice.setValueString(String.format("%.2f", Double.valueOf(priceStr)));
            } catch (NumberFormatException e) {
                mTvOrderTotalPrice.setValueString(priceStr);

                e.printStackTrace();
            }

        }

        if (mNeedPay == 2) {
            if (mIsFreeCatch) {
                // Free catch is fixed at one item and the quantity field is locked.
                mEtOrderProductNum.setNumber(1);
                mEtOrderProductNum.setEnabled(false);
                mTvPromiess.setVisibility(View.GONE);
                mTvOrderMake.setText(R.string.free_catch_confirm);
                setTitle(R.string.free_catch_now);
            } else {
                // Subscriptions hide the quantity field, so the user cannot change the quantity
                // that is sent.
                mEtOrderProductNum.setVisibility(View.GONE);
                mTvPromiess.setText(R.string.order_subscribe_promiss2);
                mTvOrderMake.setText(R.string.order_subscribe_confirm);
                setTitle(R.string.order_subscribe_now);
            }
        } else {
            mTvOrderMake.setText(R.string.order_confirm);
            setTitle(R.string.order_pay_now);
        }
    }

    /**
     * Sends the product's productId as "productId" and its id as "freeBuyId", together with the
     * form's name and mobile, to the free-catch endpoint.
     */
    private void requestFreeCatch() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        params.put("sourceType", Integer.toString(mSourceType));
        params.put("productId", Integer.toString(mProductOrder.getProductId()));
        params.put("productType", Integer.toString(mProductOrder.getProductType()));
        params.put("freeBuyId", Integer.toString(mProductOrder.getId()));
        params.put("name", mEtName.getValue());
        params.put("mobile", mEtMobile.getValue());

        String uri = AMUrl.appendParams(mContext, AMUrl.FREE_CATCH_CATCH_URL, params);

        // Ignores a null response, a code other than "0" or missing data; only a full success
        // opens the completion screen.
        AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>> processor
                = new AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<OrderMakeExchangeBean> amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);

                if (amBasePlusDto == null) {
                    return;
                }

                if (!"0".equals(amBasePlusDto.getCode())) {
                    return;
                }

                OrderMakeExchangeBean orderMakeExchangeBean = amBasePlusDto.getData();
                if (orderMakeExchangeBean == null) {
                    return;
                }

                if (orderMakeExchangeBean != null) {
                    refreshSubscribe(orderMakeExchangeBean);
                }
            }
        };

        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as
        // AMBasePlusDto<OrderMakeExchangeBean>.
        Type beanType = new TypeToken<AMBasePlusDto<OrderMakeExchangeBean>>() {
        }.getType();

        mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, uri, beanType, processor, getTag());
        addRequest(mRequest);
    }

    /**
     * Without a token it only opens the login screen and sends nothing, so the user has to submit
     * again after logging in.
     */
    private void requestPay() {
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            try {
                String mobileRecommond = mEtRecommond.getValue();
                // The channel is read from the app's manifest meta-data; if the package lookup
                // fails, the catch below skips the whole request.
                String channel = this.getPackageManager()
                        .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("UMENG_CHANNEL");

                Map<String, String> params = new HashMap<String, String>();
                params.put("channel", channel);
                params.put("token", token);
                // The product's id field goes out as "productId" with the product type fixed at 2,
                // while source id and source type come from the product.
                params.put("productId", Integer.toString(mProductOrder.getId()));
                params.put("productType", Integer.toString(2));
                params.put("sourceId", Integer.toString(mProductOrder.getSourceId()));
                params.put("sourceType", Integer.toString(mProductOrder.getSourceType()));
                params.put("prodNum", Integer.toString(mProductNum));
                // The recommender's mobile is sent as typed, even when it is empty; it is not
                // checked like the main mobile.
                params.put("mobileRecommend", mobileRecommond);
                String mobile = mEtMobile.getValue();
                String name = mEtName.getValue();
                params.put("mobile", mobile);
                params.put("name", name);

                String uri = AMUrl.appendParams(mContext, AMUrl.ORDERS_PURCHASE_LIFE_URL, params);

                AMNetworkProcessor<AMBasePlusDto<OrderMakePayBean>> processor
                        = new AMNetworkProcessor<AMBasePlusDto<OrderMakePayBean>>() {
                    @Override
                    public void onPostProcess(AMBasePlusDto<OrderMakePayBean> amBasePlusDto) {
                        super.onPostProcess(amBasePlusDto);

                        if (amBasePlusDto == null) {
                            return;
                        }

                        if (!"0".equals(amBasePlusDto.getCode())) {
                            return;
                        }

                        OrderMakePayBean orderMakePayBean = amBasePlusDto.getData();
                        if (orderMakePayBean == null) {
                            return;
                        }

                        refreshPay(orderMakePayBean);
                    }
                };

                Type beanType = new TypeToken<AMBasePlusDto<OrderMakePayBean>>() {
                }.getType();

                mRequest = AMHttpRequest
                        .withErrorCodeAndProgressProcessor(mContext, uri, beanType, processor, getTag());
                addRequest(mRequest);

            } catch (PackageManager.NameNotFoundException e) {
                // On a failed package lookup the error is only logged and no request is queued.
                e.printStackTrace();
            }

        }
    }

    /**
     * Same token gate as requestPay, but the product type, source id and source type are fixed at
     * 1, and the endpoint is the medical one.
     */
    private void requestSubscribe() {
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();

        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            params.put("token", token);
            params.put("productId", Integer.toString(mProductOrder.getId()));
            params.put("productType", Integer.toString(1));
            params.put("sourceId", Integer.toString(1));
            params.put("sourceType", Integer.toString(1));
            params.put("prodNum", Integer.toString(mProductNum));
            String mobile = mEtMobile.getValue();
            String name = mEtName.getValue();
            params.put("mobile", mobile);
            params.put("name", name);

            String uri = AMUrl.appendParams(mContext, AMUrl.ORDERS_PURCHASE_MEDICAL_URL, params);

            AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>> processor
                    = new AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>>() {
                @Override
                public void onPostProcess(AMBasePlusDto<OrderMakeExchangeBean> amBasePlusDto) {
                    super.onPostProcess(amBasePlusDto);

                    if (amBasePlusDto == null) {
                        return;
                    }

                    if (!"0".equals(amBasePlusDto.getCode())) {
                        return;
                    }

                    OrderMakeExchangeBean orderMakeExchangeBean = amBasePlusDto.getData();
                    if (orderMakeExchangeBean == null) {
                        return;
                    }

                    refreshSubscribe(orderMakeExchangeBean);
                }
            };

            Type beanType = new TypeToken<AMBasePlusDto<OrderMakeExchangeBean>>() {
            }.getType();

            mRequest = AMHttpRequest
                    .withErrorCodeAndProgressProcessor(mContext, uri, beanType, processor, getTag());
            addRequest(mRequest);
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_make;
    }

    /**
     * getActionBar needs API 11, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    @Override
    public void initView() {
        this.setTitle(R.string.order_make);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the product and its flags before anything touches the views, then wires the submit
     * button and quantity listener and calls refreshView last, since refreshView depends on those
     * flags.
     */
    @Override
    public void initData() {
        mContext = this;

        mProductOrder = (ProductOrderDto) getIntent().getSerializableExtra("productOrder");
        mSourceType = mProductOrder.getSourceType();
        mNeedPay = mProductOrder.getNeedPay();

        mRestNum = mProductOrder.getRestNum();

        if (mSourceType == 3) {
            mIsFreeCatch = true;
        }

        mTvOrderMake.setOnClickListener(this);

        if (mRestNum != 0) {
            mEtOrderProductNum.setMaxNumber(mRestNum);
        }
        mEtOrderProductNum.setTextChangedListener(mNumberChangedListener);

        refreshView();
    }

    /**
     * Only a successful return from CONFIRM_REQUEST resubmits the order; other requests and
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CONFIRM_REQUEST: {
                    makeOrder();
                }
                break;

                default: {

                }
                break;
            }

        }
    }

    /**
     * Only the submit button is handled: it logs the analytics event "appointSubmit" and then runs
     * the same validation and dispatch as makeOrder.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_make: {
                mAnalyticsUtils.onEvent1("appointSubmit");
                makeOrder();
            }
            break;

            default: {

            }
            break;
        }
    }

}
