/*
 * Shows a single order received through the intent, lets the user pick one of three payment
 * options and optionally spend points, then asks the server for payment parameters and hands them
 * to the matching payment path. initData reads the order, sets the default option and wires the
 * listeners, and refresView fills the labels and derives mMoney from the point balance and cap.
 * payCheckListener keeps mPayType in step with the checked radio, and scoreCheckedListener keeps
 * the shown total and mUseScore in step with the points box. Tapping confirm runs requestPay,
 * which sends mPayType and any points to the toPay endpoint and picks the response type and
 * processor by mPayType. On code "0" each processor calls its pay method, and a reported success
 * opens the order detail and closes this screen.
 */
package com.ixreria.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.settings.activity.OrderDetailActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.order.bean.OrderPayAliBean;
import com.ixreria.order.bean.OrderPayWXBean;
import com.ixreria.order.bean.OrderPayXDBean;
import com.ixreria.order.dto.OrderGeneralDto;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.pay.alipay.AlipayResultListener;
import com.ixreria.utils.pay.alipay.AlipayUtils;
import com.ixreria.utils.pay.wxpay.WxPayRequest;
import com.ixreria.utils.pay.wxpay.WxPayUtils;
import com.ixreria.utils.pay.xiaodoupay.XiaodouPayH5Activity;
import com.ixreria.widget.MultiTextView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付页面
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each annotated field is filled by ButterKnife.inject in initView from the ID in its
     * annotation. The fields stay null until then, so any code that touches them must run after
     * initView.
     */
    @InjectView(R.id.rb_pay_alipay)
    RadioButton mRbPayAliPay;

    @InjectView(R.id.rb_pay_weixin)
    RadioButton mRbPayWeixin;

    @InjectView(R.id.tv_order_price_total)
    TextView mTvOrderPriceTotal;

    @InjectView(R.id.tv_order_pay_confirm)
    TextView mTvOrderPayConfirm;

    @InjectView(R.id.ly_order_pay)
    LinearLayout mLyOrderPay;

    @InjectView(R.id.ly_pay_alipay)
    RelativeLayout mLyPayAlipay;

    @InjectView(R.id.ly_pay_weixin)
    RelativeLayout mLyPayWeixin;

    @InjectView(R.id.tv_product_name)
    MultiTextView mTvProductName;

    @InjectView(R.id.tv_order_sn)
    MultiTextView mTvOrderSn;

    @InjectView(R.id.tv_product_num)
    MultiTextView mTvProductNum;

    @InjectView(R.id.tv_order_price)
    MultiTextView mTvOrderPrice;

    @InjectView(R.id.tv_score)
    TextView mTvScore;

    @InjectView(R.id.cb_score)
    CheckBox mCbScore;

    @InjectView(R.id.tv_score_exchange)
    TextView mTvScoreExchange;

    @InjectView(R.id.ly_score)
    RelativeLayout mLyScore;

    @InjectView(R.id.rb_pay_xiaodou)
    RadioButton mRbPayXiaodou;

    @InjectView(R.id.ly_pay_xiaodou)
    RelativeLayout mLyPayXiaodou;

    @InjectView(R.id.textView1)
    TextView mTextView1;
    @InjectView(R.id.ly_score_check)
    RelativeLayout mLyScoreCheck;
    @InjectView(R.id.tv_score_check)
    TextView mTvScoreCheck;

    /**
     * Set in refresView to the smaller of mScore and mMaxScore divided by 100. It stays 0 when no
     * points may be used.
     */
    private float mMoney;//积分换算成对应钱

    /**
     * Set only by scoreCheckedListener, and read by requestPay to decide whether to send points.
     */
    private boolean mUseScore;//使用积分
    private int mScore;//积分总量
    /**
     * Points already spent on this order, as the order data reports them. Together with a
     * non-empty mPayWay it marks an earlier payment, which hides the points row and makes
     * requestPay send this value back.
     */
    private int mUsedScore;
    private String mPayWay;

    /**
     * Cap on the points usable for this order. A value of 0 hides the checkbox row and shows
     * mTvScoreCheck instead.
     */
    private int mMaxScore;

    private OrderGeneralDto mOrderDto;

    /**
     * Holds 2, 1 or 3 for the mRbPayAliPay, mRbPayWeixin and mRbPayXiaodou options. requestPay
     * sends it as payWay and uses it to choose the response type and processor.
     */
    private int mPayType;//支付类型

    private Context mContext;
    private AMHttpRequest mRequest;

    /**
     * Static reference to the latest instance, assigned in initData.
     */
    public static OrderPayActivity mInstance;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {
        // Must run before any of the injected view fields are touched.
        ButterKnife.inject(this);
        setTitle(R.string.order_pay);
        getActionBar().setDisplayHomeAsUpEnabled(true);


    }

    @Override
    public void initData() {
        mInstance = this;
        mContext = this;
        // The order arrives as a Serializable extra under "orderPay". Without it the activity
        // closes at once, and no listener is attached.
        mOrderDto = (OrderGeneralDto) getIntent().getSerializableExtra("orderPay");

        if (mOrderDto == null) {
            finish();
            return;
        }
        // The default radio is checked before payCheckListener is attached, so mPayType is set by
        // hand to match it.
        mRbPayAliPay.setChecked(true);//设置默认为支付宝支付
        mPayType = 2;
        mTvOrderPayConfirm.setOnClickListener(this);
        mLyPayAlipay.setOnClickListener(this);
        mLyPayWeixin.setOnClickListener(this);
        mLyPayXiaodou.setOnClickListener(this);

        // payCheckListener unchecks the other two radios whenever one of them becomes checked, so
        // only one stays selected.
        mRbPayAliPay.setOnCheckedChangeListener(payCheckListener);
        mRbPayWeixin.setOnCheckedChangeListener(payCheckListener);
        mRbPayXiaodou.setOnCheckedChangeListener(payCheckListener);

        // scoreCheckedListener recomputes the shown total whenever this box changes.
        mCbScore.setOnCheckedChangeListener(scoreCheckedListener);
        refresView();
    }

    /**
     * Fills the order labels and derives the points state. It is called from initData only after
     * the null check there, so mOrderDto is set when the fields below are read.
     */
    private void refresView() {
        if (mOrderDto != null) {
            mTvProductName.setValueString(mOrderDto.getProductName());
            mTvOrderSn.setValueString(mOrderDto.getOrderSN());
            mTvProductNum.setValueString(Integer.toString(mOrderDto.getNum()));
            mTvOrderPrice.setValueString(Double.toString(mOrderDto.getPrice()));
            mTvOrderPriceTotal.setText(Double.toString(mOrderDto.getPrice()));
        }

        mScore = mOrderDto.getScore();
        mMaxScore = (int) mOrderDto.getMaxScore();
        mUsedScore = (int) mOrderDto.getUsedScore();
        mPayWay = mOrderDto.getPayWay();
        if (mUsedScore>=0 && !TextUtils.isEmpty(mPayWay)){
            // UsedScore 大于等于0 且 PayWay 不为空 表示支付过此订单
            mLyScore.setVisibility(View.GONE);
        }
        mTvScore.setText(Integer.toString(mScore));

        // A cap of 0 means no points can be used for this order. The checkbox row is swapped for
        // the mTvScoreCheck text, and mMoney stays 0.
        if (mMaxScore == 0) {
            mLyScoreCheck.setVisibility(View.GONE);
            mTvScoreCheck.setVisibility(View.VISIBLE);
        }else {
            mLyScoreCheck.setVisibility(View.VISIBLE);
            mTvScoreCheck.setVisibility(View.GONE);
            if (mScore > 0) {
                // The cap wins over the balance: mScore 500 with mMaxScore 300 gives mMoney 3.0,
                // while mScore 200 with the same cap gives 2.0.
                if ( mScore > mMaxScore ) {
                    mMoney = mMaxScore / 100f;
                }else {
                    mMoney = mScore / 100f;
                }
            } else {
                // With no points the box is forced off and disabled, so mUseScore cannot become
                // true through it and mMoney stays 0.
                mCbScore.setChecked(false);
                mCbScore.setEnabled(false);
            }

            // Shows the currency value of the usable points, for example "3.0".
            mTvScoreExchange.setText(String.valueOf(mMoney));
        }

    }

    /**
     * 支付宝支付
     */
    private void payByAli(String info) {
        // Proceeds only if the Alipay option is still selected when the response arrives. If the
        // user switched options after confirming, nothing is launched.
        if (mPayType == 2) {
            AlipayUtils alipayUtils = new AlipayUtils(this, info, aliPayListener);
            alipayUtils.pay();
        }
    }

    private void payByWx(OrderPayWXBean.PayWXResultBean result) {
        // Same guard as payByAli, but for mPayType 1.
        if (mPayType == 1) {
            Log.d("payDebug", result.toString());
            // Saves the order ID in UserSP before sending. Unlike the other two paths, nothing in
            // this activity receives the outcome of sendPayReq.
            UserSP.getInstance().setPayOrderId(mOrderDto.getOrderId());
            // Copies the server-signed fields one to one into the request; the client computes
            // none of them.
            WxPayRequest wxPayRequest = new WxPayRequest();
            wxPayRequest.setAppId(result.getAppId());
            wxPayRequest.setPartnerId(result.getPartnerId());
            wxPayRequest.setNonceStr(result.getNonceStr());
            wxPayRequest.setPackageValue(result.getPackageValue());
            wxPayRequest.setPrepayId(result.getPrepayId());
            wxPayRequest.setSign(result.getSign());
            wxPayRequest.setTimeStamp(result.getTimeStamp());
            WxPayUtils wxPayUtils = new WxPayUtils(mContext, wxPayRequest);
            wxPayUtils.sendPayReq();
        }
    }

    /**
     * A null result does nothing. Otherwise the pay URL and the signed order info go to
     * XiaodouPayH5Activity as separate extras, and the answer comes back through onActivityResult.
     */
    private void payByXD(OrderPayXDBean.PayXDResultBean result) {
        if (result != null) {
            StringBuffer url = new StringBuffer();
            url.append(result.getXiaodou_pay_url());
            url.append("?param=");
            url.append(result.getOrderInfo());
            Intent intent = new Intent(mContext, XiaodouPayH5Activity.class);
            intent.putExtra("payUrl", result.getXiaodou_pay_url());
            intent.putExtra("signedOrderInfo", result.getOrderInfo());
            startActivityForResult(intent, XDREQUST_CODE);
        }
    }

    /**
     * Request code for the XiaodouPayH5Activity launch, checked in onActivityResult to pick out
     * its result.
     */
    private int XDREQUST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code is handled; any other return shows nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == XDREQUST_CODE)) {
            try {
                String retCode = data.getStringExtra("pay_code");
                AMLog.sysLog("retCode = " + retCode);
                // Only a "pay_code" extra equal to "0000" counts as success: it opens the order
                // detail and closes this screen. Any other code shows the failure toast. An
                // exception while reading the extras is caught and only printed.
                if (retCode.equals("0000")) {
                    AMToast.show(mContext, R.string.order_pay_success, Toast.LENGTH_SHORT);
                    gotoOrderDetail();
                    finish();
                } else {
                    AMToast.show(mContext, R.string.order_pay_failed, Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送支付服务端请求
     */

    private void requestPay() {
        // An order ID of 0 or below sends no request and shows no message.
        int ordersId = mOrderDto.getOrderId();
        if (ordersId > 0) {

            // Locks the points box from the first request on. Nothing in this class enables it
            // again, so the choice holds for any retry.
            mCbScore.setEnabled(false);

            String token = ClientApplication.app.getToken();
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("ordersId", Integer.toString(ordersId));
            // payWay carries the selected option as 1, 2 or 3.
            params.put("payWay", Integer.toString(mPayType));
            // Points are sent as mMoney*100 in float text, e.g. mMoney 10.0 gives "1000.0". This
            // is sent only when the price covers it, as that is when the displayed total was reduced.
            if (mUseScore && mOrderDto.getPrice() >= mMoney){
                params.put("points",String.valueOf(mMoney*100));
            }
            else if (  mUsedScore > 0 && !TextUtils.isEmpty(mPayWay) ) {
                //如果支付过(已使用过积分) 传回已支付的积分
                params.put("points",String.valueOf(mUsedScore));
            }
            // AMUrl.appendParams adds the map to the toPay endpoint; the token comes from
            // ClientApplication.
            String url = AMUrl.appendParams(mContext, "https://api.shop.example/shop/rest/amc/orders/toPay", params);
            // The TypeToken tells the request how to parse the body for the chosen option, and
            // each branch pairs it with the processor of the same type.
            if (mPayType == 2) {
                mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<OrderPayAliBean>>() {
                }.getType(), aliProcessor, this.getTag());
            } else if (mPayType == 1) {
                mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<OrderPayWXBean>>() {
                }.getType(), wxProcessor, this.getTag());
            } else if (mPayType == 3) {
                mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<OrderPayXDBean>>() {
                }.getType(), xdProcessor, this.getTag());
            }
            // Queues the built request under this activity's tag.
            addRequest(mRequest);
        }
    }

    /**
     * Passes the order ID as a String, with PARAM_ORDER_PAIED set to true. Both callers finish
     * this activity right after.
     */
    private void gotoOrderDetail() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("PARAM_ORDER_ID", String.valueOf(mOrderDto.getOrderId()));
        intent.putExtra("PARAM_ORDER_PAIED", true);
        startActivity(intent);
    }

    /**
     * Tapping a payment row checks its radio, which runs through payCheckListener. Only the
     * confirm text starts a request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_pay_alipay:
                mRbPayAliPay.setChecked(true);
                break;
            case R.id.ly_pay_weixin:
                mRbPayWeixin.setChecked(true);
                break;
            case R.id.ly_pay_xiaodou:
                mRbPayXiaodou.setChecked(true);
                break;
            case R.id.tv_order_pay_confirm:
                requestPay();
                break;
        }
    }

    /**
     * 支付方式选择
     */
    private CompoundButton.OnCheckedChangeListener payCheckListener = new CompoundButton.OnCheckedChangeListener() {
        // Only a change to checked acts: it sets mPayType and unchecks the other two radios. Those
        // unchecks call back here with isChecked false and do nothing, so the listener does not
        // loop.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == mRbPayAliPay) {
                if (isChecked) {
                    mPayType = 2;
                    mRbPayWeixin.setChecked(false);
                    mRbPayXiaodou.setChecked(false);
                }
            } else if (buttonView == mRbPayWeixin) {
                if (isChecked) {
                    mPayType = 1;
                    mRbPayAliPay.setChecked(false);
                    mRbPayXiaodou.setChecked(false);
                }
            } else if (buttonView == mRbPayXiaodou) {
                if (isChecked) {
                    mPayType = 3;
                    mRbPayAliPay.setChecked(false);
                    mRbPayWeixin.setChecked(false);
                }
            }
        }
    };

    /**
     * Callbacks from AlipayUtils.pay for the Alipay option.
     */
    private AlipayResultListener aliPayListener = new AlipayResultListener() {

        // On success the user goes to the order detail and this screen finishes.
        @Override
        public void onPaySuccess() {
            AMToast.show(mContext, R.string.order_pay_success, Toast.LENGTH_SHORT);
            gotoOrderDetail();
            finish();
        }

        @Override
        public void onPayFail() {
            AMToast.show(mContext, R.string.order_pay_failed, Toast.LENGTH_SHORT);
        }

        // The confirming and check states are not acted on here.
        @Override
        public void onPayConfirming() {
        }

        @Override
        public void onPayCheck(Message msg) {
        }

    };

    /**
     * Handles the toPay response for mPayType 3. On code "0" it starts payByXD with the pay
     * result; other codes show nothing.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayXDBean>> xdProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayXDBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayXDBean> basePlusDto) {
            super.onPostProcess(basePlusDto);
            if (basePlusDto != null) {
                String code = basePlusDto.getCode();
                if ("0".equals(code)) {
                    OrderPayXDBean bean = basePlusDto.getData();
                    if (bean != null) {
                        payByXD(bean.getPayResult());
                    }
                }
            }
        }
    };

    /**
     * For mPayType 1, code "0" passes the server's pay result to payByWx; any other code shows the
     * server's message.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayWXBean>> wxProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayWXBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayWXBean> basePlusDto) {
            super.onPostProcess(basePlusDto);
            if (basePlusDto != null) {
                String code = basePlusDto.getCode();
                if ("0".equals(code)) {
                    OrderPayWXBean bean = basePlusDto.getData();
                    if (bean != null) {
                        payByWx(bean.getPayResult());
                    }
                } else {
                    AMToast.show(mContext, basePlusDto.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    /**
     * For mPayType 2, code "0" takes the pay info string and passes it to payByAli; any other code
     * shows the server's message.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayAliBean>> aliProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayAliBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayAliBean> basePlusDto) {
            super.onPostProcess(basePlusDto);
            if (basePlusDto != null) {

                if (basePlusDto.getCode().equals("0")) {
                    OrderPayAliBean bean = basePlusDto.getData();
                    if (bean != null) {
                        String info = bean.getPayResult().getPayInfo();
                        payByAli(info);
                    }
                } else {
                    AMToast.show(mContext, basePlusDto.getMsg(), Toast.LENGTH_SHORT);
                }

            }
        }
    };

    /**
     * Recomputes the total text from the order price and mMoney, and records the choice in
     * mUseScore for requestPay.
     */
    private CompoundButton.OnCheckedChangeListener scoreCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton cb, boolean checked) {
            if (checked) {
                float result;
                // Points are deducted only when the price covers them, which is the same test
                // requestPay uses before sending points. Price 10.0 with mMoney 3.0 shows 7.0,
                // while price 2.0 with mMoney 3.0 shows 2.0 unchanged.
                if (mOrderDto.getPrice() >= mMoney) {
                    result = (float) mOrderDto.getPrice() - mMoney;
                } else {
                    result = (float) mOrderDto.getPrice();
                }
                mTvOrderPriceTotal.setText(String.valueOf(result));
                mUseScore = true;
            } else {
                // Unchecking restores the original price text.
                mTvOrderPriceTotal.setText(Double.toString(mOrderDto.getPrice()));
                mUseScore = false;
            }
        }
    };
}
