/*
 * Collects a buyer's name and mobile number for a product order handed in by the launching intent,
 * shows the price, and submits one of three order requests. initData reads the ProductOrderDto
 * extra and derives the mode flags, refreshView sets the screen up for that mode, and makeOrder
 * validates the inputs before dispatching to requestPay, requestSubscribe or requestFreeCatch.
 * Each request parses its response through a Gson TypeToken and, on code "0" with data, hands it
 * to refreshPay or refreshSubscribe. Those copy the first order item into an OrderGeneralDto, open
 * the next screen and close this one. mProductNum is written by the quantity listener and read
 * when a request is built.
 */
package com.ixreria.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.LoginActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.dto.AMSMSVerifyDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.order.bean.ExchangeCodes;
import com.ixreria.order.bean.OrderMakeExchangeBean;
import com.ixreria.order.bean.OrderMakePayBean;
import com.ixreria.order.bean.OrderObject;
import com.ixreria.order.bean.OrderProductBean;
import com.ixreria.order.dto.OrderGeneralDto;
import com.ixreria.product.dto.ProductOrderDto;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMVerification;
import com.ixreria.widget.MultiEditText;
import com.ixreria.widget.MultiTextView;
import com.ixreria.widget.NumberEditText;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Form screen for placing an order; it is its own click listener for the confirm button.
 */
public class OrderMakeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OrderMakeActivity";

    private Context mContext;
    private AMHttpRequest mRequest;
    private AMHttpRequest<AMSMSVerifyDto> mAMSMSVerifyRequest;
    private AMSMSVerifyDto mSMSVerifyDto;

    private String mBaseUrl;
    /**
     * Quantity to order, starting at 1; only the quantity listener changes it, and it is sent as
     * prodNum by the paid and subscribe requests but not by free catch.
     */
    private int mProductNum = 1;

    private ProductOrderDto mProductOrder;
    /**
     * 1 selects a paid order and 2 selects subscription or free catch; makeOrder answers any other
     * value with an error toast instead of a request.
     */
    private int mNeedPay;
    /**
     * Set only in initData when the source type is 3, and read only when mNeedPay is 2.
     */
    private boolean mIsFreeCatch;
    private int mSourceType;
    private int mSourceId;
    /**
     * Remaining stock; 0 leaves the quantity field without a maximum.
     */
    private int mRestNum;

    @InjectView(R.id.tv_order_product_name)
    MultiTextView mTvOrderProductName;
    @InjectView(R.id.tv_order_product_org)
    MultiTextView mTvOrderProductOrg;
    @InjectView(R.id.tv_order_total_price)
    MultiTextView mTvOrderTotalPrice;

    @InjectView(R.id.ly_order_pay_info)
    LinearLayout mLyOrderPayInfo;

    @InjectView(R.id.tv_order_make)
    TextView mTvOrderMake;
    @InjectView(R.id.et_order_product_num)
    NumberEditText mEtOrderProductNum;
    @InjectView(R.id.et_name)
    MultiEditText mEtName;
    @InjectView(R.id.et_mobile)
    MultiEditText mEtMobile;
    @InjectView(R.id.tv_promiess)
    TextView mTvPromiess;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_make;
    }

    @Override
    public void initView() {
        // Must run before any injected view field is read, or those fields are still null.
        ButterKnife.inject(this);
        setTitle(R.string.order_make);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        mContext = this;
        // The intent must carry a ProductOrderDto under "productOrder"; the following lines
        // dereference it without a null check.
        mProductOrder = (ProductOrderDto) getIntent().getSerializableExtra("productOrder");
        mSourceType = mProductOrder.getSourceType();
        mNeedPay = mProductOrder.getNeedPay();

        mRestNum = mProductOrder.getRestNum();
        // source type 3 marks a free-catch order
        if (mSourceType == 3) {
            mIsFreeCatch = true;
        }

        mTvOrderMake.setOnClickListener(this);

        // A rest number of 0 skips the cap, so the quantity can only be capped by a positive
        // value.
        if (mRestNum != 0) {
            mEtOrderProductNum.setMaxNumber(mRestNum);
        }
        mEtOrderProductNum.setTextChangedListener(mNumberChangedListener);

        // Runs after the flags are set because its branches read mNeedPay and mIsFreeCatch.
        refreshView();
    }

    private void refreshView() {
        // Prefills from the stored user profile; the user may still edit both fields before
        // confirming.
        mEtName.setValue(UserSP.getInstance().getNickName());
        mEtMobile.setValue(UserSP.getInstance().getBindPhone());

        if (mProductOrder != null) {
            mTvOrderProductName.setValueString(mProductOrder.getProductName());
            mTvOrderProductOrg.setValueString(mProductOrder.getOrgName());

            String price = mProductOrder.getProductPrice();
            try {
                // Shows two decimals, so a price of "12.5" displays as "12.50"; a non-numeric
                // price is shown as the raw string in the catch.
                mTvOrderTotalPrice.setValueString(String.format("%.2f", Double.valueOf(price)));
            } catch (NumberFormatException e) {
                mTvOrderTotalPrice.setValueString(price);
                e.printStackTrace();
            }
        }

        // need-pay 2: subscription or free catch, otherwise a paid order
        if (mNeedPay == 2) {
            // Free catch locks the quantity at 1 and disables it, while subscription hides the
            // quantity field entirely; only the paid branch leaves it editable.
            if (mIsFreeCatch) {
                mEtOrderProductNum.setNumber(1);
                mEtOrderProductNum.setEnabled(false);
                mTvPromiess.setVisibility(View.GONE);

                mTvOrderMake.setText(R.string.free_catch_confirm);
                setTitle(R.string.free_catch_now);
            } else {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_make:
                makeOrder();
                break;
            default:
                break;
        }
    }


    private void makeOrder() {
        // Checks run in order (empty name, empty mobile, mobile format) and the first failure
        // shows a toast and stops, so no request is sent.
        if (TextUtils.isEmpty(mEtName.getValue())) {
            mEtName.setFocusable(true);
            AMToast.show(mContext, R.string.input_name, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(mEtMobile.getValue())) {
            mEtMobile.setFocusable(true);
            AMToast.show(mContext, R.string.register_username_empty, Toast.LENGTH_SHORT);
        } else {
            String mobile = mEtMobile.getValue();
            if (!AMVerification.isMobileNO(mobile)) {
                mEtMobile.setFocusable(true);
                AMToast.show(mContext, R.string.mobileNO_format_error, Toast.LENGTH_SHORT);
            } else {
                // Picks the request from mNeedPay and the free-catch flag; the same three-way
                // choice drives the labels set in refreshView.
                if (mNeedPay == 2) {
                    if (mIsFreeCatch) {
                        requestFreeCatch();
                    } else {
                        requestSubscribe();
                    }
                } else if (mNeedPay == 1) {
                    requestPay();
                } else {
                    AMToast.show(mContext, "mNeedPay error : " + mNeedPay, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Builds the payment-screen data from the purchase response; unlike refreshSubscribe, the
     * order id comes from the order object rather than from the first item.
     */
    private void refreshPay(OrderMakePayBean data) {
        OrderObject orderObject = data.getOrderObj();
        OrderProductBean[] ordersItems = orderObject.getOrdersItems();

        OrderGeneralDto orderDto = new OrderGeneralDto();
        // With no items nothing is copied, no screen opens and this activity stays open.
        if (ordersItems.length > 0) {
            orderDto.setProductId(ordersItems[0].getProductId());
            orderDto.setProductName(ordersItems[0].getProductName());
            orderDto.setOrgId(orderObject.getOrgId());
            orderDto.setOrgName(orderObject.getOrgName());
            orderDto.setNum(ordersItems[0].getProductNum());
            orderDto.setPrice(orderObject.getPrice());
            orderDto.setOrderId(orderObject.getId());
            orderDto.setOrderSN(orderObject.getOrdersCode());

            // The user's current points and the maximum usable points are forwarded to the payment
            // screen.
            orderDto.setScore(data.getMyPoints());
            orderDto.setMaxScore(data.getMaxPoints());

            Intent intent = new Intent(this, OrderPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderPay", orderDto);
            intent.putExtras(bundle);
            startActivity(intent);
            // Closing the form means going back from the payment screen does not return here.
            finish();
        }
    }

    private void requestPay() {
        String token = ClientApplication.app.getToken();
        // Without a token the login screen opens and the form stays as it is; the user has to
        // confirm again after logging in.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("productId", Integer.toString(mProductOrder.getId()));
            // Purchases send product type 2 together with the product order's own source id and
            // type, whereas requestSubscribe sends fixed values of 1.
            params.put("productType", Integer.toString(2));
            params.put("sourceId", Integer.toString(mProductOrder.getSourceId()));
            params.put("sourceType", Integer.toString(mProductOrder.getSourceType()));
            params.put("prodNum", Integer.toString(mProductNum));
            String mobile = mEtMobile.getValue();
            String name = mEtName.getValue();
            params.put("mobile", mobile);
            params.put("name", name);
            // Every field, including the token, name and mobile, is handed to AMUrl.appendParams
            // with the endpoint to form the request URL.
            String url = AMUrl.appendParams(mContext, "https://api.orders.example/ixreria/rest/amc/orders/purchase", params);

            // The anonymous TypeToken subclass keeps the full generic type at runtime so Gson can
            // build the nested OrderMakePayBean; a plain class literal would lose the type
            // argument.
            Type type = new TypeToken<AMBasePlusDto<OrderMakePayBean>>() {
            }.getType();
            AMNetworkProcessor<AMBasePlusDto<OrderMakePayBean>> processor = new AMNetworkProcessor<AMBasePlusDto<OrderMakePayBean>>() {
                @Override
                public void onPostProcess(AMBasePlusDto<OrderMakePayBean> amBasePlusDto) {
                    super.onPostProcess(amBasePlusDto);
                    if (amBasePlusDto != null) {
                        String code = amBasePlusDto.getCode();
                        // Only code "0" with non-null data moves on; any other outcome does
                        // nothing here beyond the superclass handling.
                        if ("0".equals(code)) {
                            OrderMakePayBean data = amBasePlusDto.getData();
                            if (data != null) {
                                refreshPay(data);
                            }
                        }
                    }
                }
            };

            // The request is tagged with getTag() and queued through addRequest; mRequest holds
            // only the most recent request.
            mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, type, processor, getTag());
            addRequest(mRequest);
        }
    }

    /**
     * Shared by the subscribe and free-catch responses, so both end on the subscription-complete
     * screen with the buyer's name, mobile and source type.
     */
    private void refreshSubscribe(OrderMakeExchangeBean data) {
        OrderObject orderObject = data.getOrderObj();
        OrderProductBean[] ordersItems = orderObject.getOrdersItems();
        ExchangeCodes[] exchange = data.getExchangeCodes();

        OrderGeneralDto orderDto = new OrderGeneralDto();
        if (ordersItems.length > 0) {
            orderDto.setProductId(ordersItems[0].getProductId());
            orderDto.setProductName(ordersItems[0].getProductName());
            orderDto.setOrgId(orderObject.getOrgId());
            orderDto.setOrgName(orderObject.getOrgName());
            orderDto.setNum(ordersItems[0].getProductNum());
            orderDto.setPrice(orderObject.getPrice());
            // Here the order id is taken from the first item, not from the order object as
            // refreshPay does.
            orderDto.setOrderId(ordersItems[0].getId());
            orderDto.setOrderSN(orderObject.getOrdersCode());
            orderDto.setSourceType(orderObject.getSourceType());
            orderDto.setName(orderObject.getName());
            orderDto.setMobile(orderObject.getMobile());

            // Without an exchange code the cdKey and validity times stay unset, but the screen
            // still opens.
            if (exchange.length > 0) {
                orderDto.setCdKey(exchange[0].getCdKey());
                orderDto.setBeginTime(exchange[0].getBeginTime());
                orderDto.setEndTime(exchange[0].getEndTime());
            }

            Intent intent = new Intent(this, OrderSubscribeCompleteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("subscribe", orderDto);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    private void requestSubscribe() {
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            params.put("token", token);
            params.put("productId", Integer.toString(mProductOrder.getId()));
            params.put("productType", Integer.toString(1));
            // Source id and source type are sent as 1 here, not read from the product order.
            params.put("sourceId", Integer.toString(1));
            params.put("sourceType", Integer.toString(1));
            params.put("prodNum", Integer.toString(mProductNum));
            String mobile = mEtMobile.getValue();
            String name = mEtName.getValue();
            params.put("mobile", mobile);
            params.put("name", name);
            String url = AMUrl.appendParams(mContext, "https://api.orders.example/ixreria/rest/amc/orders/purchase4Medical", params);

            Type type = new TypeToken<AMBasePlusDto<OrderMakeExchangeBean>>() {
            }.getType();
            AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>> processor = new AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>>() {
                @Override
                public void onPostProcess(AMBasePlusDto<OrderMakeExchangeBean> amBasePlusDto) {
                    super.onPostProcess(amBasePlusDto);
                    if (amBasePlusDto != null) {
                        String code = amBasePlusDto.getCode();
                        if ("0".equals(code)) {
                            OrderMakeExchangeBean data = amBasePlusDto.getData();
                            if (data != null) {
                                refreshSubscribe(data);
                            }
                        }
                    }
                }
            };

            mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, type, processor, getTag());
            addRequest(mRequest);
        }
    }

    /**
     * Free catch sends mSourceType, the product's productId and productType, and the product
     * order's own id as freeBuyId, with no prodNum. The token is sent as read, without the login
     * redirect used by the other two requests.
     */
    private void requestFreeCatch() {
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        params.put("sourceType", Integer.toString(mSourceType));
        params.put("productId", Integer.toString(mProductOrder.getProductId()));
        params.put("productType", Integer.toString(mProductOrder.getProductType()));
        params.put("freeBuyId", Integer.toString(mProductOrder.getId()));
        params.put("name", mEtName.getValue());
        params.put("mobile", mEtMobile.getValue());
        String url = AMUrl.appendParams(mContext, "https://api.orders.example/ixreria/rest/amc/marketing/rushBuy", params);

        Type type = new TypeToken<AMBasePlusDto<OrderMakeExchangeBean>>() {
        }.getType();
        AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>> processor = new AMNetworkProcessor<AMBasePlusDto<OrderMakeExchangeBean>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<OrderMakeExchangeBean> amBasePlusDto) {
                super.onPostProcess(amBasePlusDto);
                if (amBasePlusDto != null) {
                    String code = amBasePlusDto.getCode();
                    if ("0".equals(code)) {
                        OrderMakeExchangeBean data = amBasePlusDto.getData();
                        // A successful free catch reuses refreshSubscribe, so it ends on the same
                        // completion screen as a subscription.
                        if (data != null && data != null) {
                            refreshSubscribe(data);
                        }
                    }
                }
            }
        };
        mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, type, processor, getTag());
        addRequest(mRequest);
    }

    /**
     * Recalculates the displayed total on every quantity change; for example, a price of "12.50"
     * and a quantity of 3 give 37.5, shown as "37.50".
     */
    private NumberEditText.ITextChangeListener mNumberChangedListener = new NumberEditText.ITextChangeListener() {
        @Override
        public void textChanged(CharSequence charSequence) {
            // The quantity is stored before the price is parsed, so it is updated even when the
            // price turns out to be invalid.
            mProductNum = Integer.parseInt(charSequence.toString());

            double price;
            try {
                price = Double.parseDouble(mProductOrder.getProductPrice());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                AMToast.show(mContext, R.string.order_error, Toast.LENGTH_SHORT);
                // A non-numeric price disables the confirm button, and nothing in this class
                // enables it again.
                mTvOrderMake.setEnabled(false);
                return;
            }

            double totalPrice = price * mProductNum;
            mTvOrderTotalPrice.setValueString(String.format("%.2f", totalPrice));
        }
    };

}
