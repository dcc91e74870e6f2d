/*
 * Runs the payment screen for one order, which arrives as a serialized OrderGeneralDto. The screen
 * shows the order and lets the user pick one of five pay methods. The price can be reduced with
 * points or a coupon before the payment is submitted. initData loads the order, attaches the
 * listeners, renders the order through refresView, then starts the coupon-count and balance
 * requests and calls getUserStatus. Confirming runs requestPay, which sends one ORDERS_PAY_URL
 * request; its response processor depends on mPayType and hands off to AlipayUtils, WxPayUtils or
 * the Xiaodou H5 screen, or finishes directly for balance and Meili payments. mUseScore, mMoney,
 * mUsedScore, mUseTicket and ticket hold the discount state that both the displayed total and the
 * request read.
 */
package com.ixreria.activity.order;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.ApplicationStageActivity;
import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.settings.OrderDetailActivity;
import com.ixreria.activity.ticket.UserTicketListActivity;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.bean.OrderPayAliBean;
import com.ixreria.bean.OrderPayWXBean;
import com.ixreria.bean.OrderPayXDBean;
import com.ixreria.bean.OrderTicketNum;
import com.ixreria.bean.StatusBean;
import com.ixreria.bean.TicketBean;
import com.ixreria.bean.v2.BalanceBean;
import com.ixreria.bean.v2.DialogBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.dialog.PasswdEditDialog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.AlipayResultListener;
import com.ixreria.pay.AlipayUtils;
import com.ixreria.pay.WxPayRequest;
import com.ixreria.pay.WxPayUtils;
import com.ixreria.pay.XiaodouPayH5Activity;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.CipherUtils;
import com.ixreria.utils.DigitFormatUtils;
import com.ixreria.widget.AccountItemLayout;
import com.ixreria.widget.MultiTextView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initData so other code can reach the live payment screen; nothing in this
     * class clears it.
     */
    public static OrderPayActivity mInstance;

    @ViewInject(R.id.tv_order_sn)
    MultiTextView       mTvOrderSn;

    @ViewInject(R.id.tv_order_price)
    MultiTextView       mTvOrderPrice;

    @ViewInject(R.id.tv_product_name)
    MultiTextView       mTvProductName;

    @ViewInject(R.id.tv_product_num)
    MultiTextView       mTvProductNum;

    @ViewInject(R.id.rb_pay_weixin)
    RadioButton         mRbPayWeixin;

    @ViewInject(R.id.rb_pay_alipay)
    RadioButton         mRbPayAliPay;

    @ViewInject(R.id.tv_order_price_total)
    TextView            mTvOrderPriceTotal;

    @ViewInject(R.id.tv_order_pay_confirm)
    TextView            mTvOrderPayConfirm;

    @ViewInject(R.id.ly_pay_weixin)
    RelativeLayout      mLyPayWeixin;

    @ViewInject(R.id.ly_pay_alipay)
    RelativeLayout      mLyPayAlipay;

    @ViewInject(R.id.ly_order_pay)
    LinearLayout        mLyOrderPay;

    @ViewInject(R.id.ly_score_check)
    RelativeLayout      mLyScoreCheck;

    @ViewInject(R.id.tv_score_exchange)
    TextView            mTvScoreExchange;

    @ViewInject(R.id.tv_score)
    TextView            mTvScore;

    @ViewInject(R.id.cb_score)
    CheckBox            mCbScore;

    @ViewInject(R.id.tv_score_check)
    TextView            mTvScoreCheck;

    @ViewInject(R.id.rb_pay_xiaodou)
    RadioButton         mRbPayXiaodou;

    @ViewInject(R.id.rb_pay_ment)
    private RadioButton mRbPayment;

    @ViewInject(R.id.rb_pay_meili)
    private RadioButton mRbPayMeili;

    @ViewInject(R.id.ly_score)
    RelativeLayout      mLyScore;

    @ViewInject(R.id.ly_pay_xiaodou)
    RelativeLayout      mLyPayXiaodou;

    @ViewInject(R.id.ly_pay_ment)
    private RelativeLayout mLyPayment;

    @ViewInject(R.id.ly_pay_meili)
    private RelativeLayout mLyPayMeili;

    @ViewInject(R.id.other_pay_mode)
    private AccountItemLayout mAilOtherPayMode;

    @ViewInject(R.id.other_pay_flag)
    private View        mAilOtherPayFlag;

    @ViewInject(R.id.tv_order_ticket)
    MultiTextView       mTvTicket;

    /**
     * Order being paid, read from the "orderPay" extra. Most methods use it without a null check
     * and rely on initData having closed the screen when the extra is absent.
     */
    private OrderGeneralDto mOrderDto;

    private AMHttpRequest mRequest;

    /**
     * Points the user holds, copied from the order DTO in refresView.
     */
    private int         mScore;

    /**
     * Upper limit on points usable for this order; 0 replaces the points checkbox row with the
     * mTvScoreCheck text.
     */
    private int         mMaxScore;

    /**
     * True while the points checkbox is checked. requestPay sends fresh points only when this is
     * set and the price still covers mMoney, and the coupon total subtracts mMoney under the same
     * test.
     */
    private boolean     mUseScore;

    /**
     * Set only when the coupon list returns a coupon; makes requestPay add couponIds taken from
     * ticket.
     */
    private boolean     mUseTicket;

    /**
     * Money value of the usable points: the smaller of mScore and mMaxScore, divided by 100.
     */
    private float       mMoney;

    /**
     * Points already applied to this order, parsed from the DTO string and truncated to an int;
     * resent with the payment when a pay way is already recorded.
     */
    private int         mUsedScore;

    private String      mPayWay;

    /**
     * Coupon returned by UserTicketListActivity; its amount feeds the total and its id feeds
     * couponIds.
     */
    TicketBean          ticket = null;

    /**
     * Selected method code: 1 WeChat, 2 Alipay, 3 Xiaodou, 5 balance, 6 Meili. payCheckListener
     * keeps it in step with the radio buttons, and it is sent unchanged as the payWay parameter.
     */
    private int         mPayType;

    @ViewInject(R.id.weixin_divider)
    private View        weixinDivider;

    private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);

    @ViewInject(R.id.textView1)
    TextView            mTextView1;

    @ViewInject(R.id.tv_pay_ment)
    private TextView    tvPayment;

    @ViewInject(R.id.tv_pay_meili)
    private TextView    tvPayMeili;

    // 获取余额
    private void getBalance() {
        // Builds a token-only query for the balance endpoint and queues it under this screen's
        // tag; balanceProcess handles the reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", ClientApplication.app.getToken());
        String url = AMUrl.appendParams(mContext, AMUrl.BALANCE＿V2, params);
        Type type = new TypeToken<BalanceBean>() {
        }.getType();
        addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext,
                url, type, balanceProcess, getTag()));
    }

    /**
     * Fills the labels beside pay types 5 and 6 only when the code is "0000". Any other code
     * leaves the layout text unchanged, and a null result shows the network error toast.
     */
    private AMNetworkProcessor<BalanceBean> balanceProcess = new AMNetworkProcessor<BalanceBean>() {

        @Override
        public void onPostProcess(BalanceBean result) {
            super.onPostProcess(result);

            if (result == null) {
                toShowToast(getResources().getString(R.string.net_error));
                return;
            }

            String code = result.getCode();
            if (code.equals("0000")) {
                tvPayment.setText("可用余额"
                        + DigitFormatUtils.formatDecimal(result.getBalance(), 2)
                        + "元");
                tvPayMeili.setText("美丽宝收益"
                        + DigitFormatUtils.formatDecimal(
                                result.getVoucher_balance(), 2) + "元");
            }

        }

    };

    /**
     * Makes five separate RadioButtons act as one group. When a button becomes checked, this logs
     * a paySubmit event with its code, stores that code in mPayType and unchecks the other four.
     * Those uncheck calls re-enter this listener with isChecked false, which does nothing, so the
     * updates cannot loop.
     */
    private CompoundButton.OnCheckedChangeListener payCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            HashMap<String, String> map = new HashMap<String, String>();
            if (buttonView == mRbPayAliPay) {
                if (isChecked) {
                    map.put("payWay", "2");
                    mAnalyticsUtils.onEvent("paySubmit", map);
                    mPayType = 2;
                    mRbPayWeixin.setChecked(false);
                    mRbPayXiaodou.setChecked(false);
                    mRbPayment.setChecked(false);
                    mRbPayMeili.setChecked(false);
                }
            } else if (buttonView == mRbPayWeixin) {
                if (isChecked) {
                    map.put("payWay", "1");
                    mAnalyticsUtils.onEvent("paySubmit", map);
                    mPayType = 1;
                    mRbPayAliPay.setChecked(false);
                    mRbPayXiaodou.setChecked(false);
                    mRbPayment.setChecked(false);
                    mRbPayMeili.setChecked(false);
                }
            } else if (buttonView == mRbPayXiaodou) {
                if (isChecked) {
                    map.put("payWay", "3");
                    mAnalyticsUtils.onEvent("paySubmit", map);
                    mPayType = 3;
                    mRbPayAliPay.setChecked(false);
                    mRbPayWeixin.setChecked(false);
                    mRbPayment.setChecked(false);
                    mRbPayMeili.setChecked(false);
                }
            } else if (buttonView == mRbPayment) {
                if (isChecked) {
                    map.put("payWay", "5");
                    mAnalyticsUtils.onEvent("paySubmit", map);
                    mPayType = 5;
                    mRbPayAliPay.setChecked(false);
                    mRbPayWeixin.setChecked(false);
                    mRbPayXiaodou.setChecked(false);
                    mRbPayMeili.setChecked(false);
                }
            } else if (buttonView == mRbPayMeili) {
                if (isChecked) {
                    map.put("payWay", "6");
                    mAnalyticsUtils.onEvent("paySubmit", map);
                    mPayType = 6;
                    mRbPayAliPay.setChecked(false);
                    mRbPayWeixin.setChecked(false);
                    mRbPayXiaodou.setChecked(false);
                    mRbPayment.setChecked(false);
                }
            }
        }
    };

    /**
     * Request code for XiaodouPayH5Activity; onActivityResult matches on it.
     */
    private int XDREQUST_CODE = 1;

    /**
     * Request code for the coupon list; onActivityResult matches on it to read the chosen coupon.
     */
    private int TICKET_REQUEST = 2;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initView() {
        setTitle(R.string.order_pay);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // 如果微信没有安装，这需要隐藏微信支付层
        if (AndroidUtils.checkAppExist(mContext)) {
            mLyPayWeixin.setVisibility(View.VISIBLE);
            weixinDivider.setVisibility(View.VISIBLE);
        } else {
            mLyPayWeixin.setVisibility(View.GONE);
            weixinDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mInstance = this;
        // The screen has nothing to show without the order, so it closes at once. Every later
        // method assumes mOrderDto is non-null.
        mOrderDto = (OrderGeneralDto) getIntent().getSerializableExtra(
                "orderPay");
        if (mOrderDto == null) {
            finish();
            return;
        }
        // Alipay is the default. The listener is attached only further down, so this call does not
        // reach payCheckListener: mPayType is set by hand and no paySubmit event is logged for the
        // default.
        mRbPayAliPay.setChecked(true);
        mPayType = 2;

        mTvOrderPayConfirm.setOnClickListener(this);
        mLyPayAlipay.setOnClickListener(this);
        mLyPayWeixin.setOnClickListener(this);
        mLyPayXiaodou.setOnClickListener(this);
        mLyPayment.setOnClickListener(this);
        mLyPayMeili.setOnClickListener(this);
        mAilOtherPayMode.setOnClickListener(this);
        mRbPayAliPay.setOnCheckedChangeListener(payCheckListener);
        mRbPayWeixin.setOnCheckedChangeListener(payCheckListener);
        mRbPayXiaodou.setOnCheckedChangeListener(payCheckListener);
        mRbPayment.setOnCheckedChangeListener(payCheckListener);
        mRbPayMeili.setOnCheckedChangeListener(payCheckListener);
        mCbScore.setOnCheckedChangeListener(scoreCheckedListener);
        // Rendering runs after the listeners are attached. The calls that follow run
        // independently, and each response updates only its own labels.
        refresView();
        requestTicketNumber();
        getBalance();
        getUserStatus();
    }

    /**
     * Recomputes the shown total when points are toggled. When the price covers mMoney the total
     * is the price minus mMoney; otherwise the full price stays. Example: price 10.0 with mMoney
     * 2.0 shows 8.0, and price 1.5 with mMoney 2.0 shows 1.5. mUseScore becomes true either way,
     * but requestPay checks price >= mMoney again before sending points.
     */
    private CompoundButton.OnCheckedChangeListener scoreCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                float opt = 0;
                if (mOrderDto.getPrice() >= mMoney) {
                    opt = (float) mOrderDto.getPrice() - mMoney;
                } else {
                    opt = (float) mOrderDto.getPrice();
                }
                mTvOrderPriceTotal.setText(String.valueOf(opt));
                mUseScore = true;
            } else {
                mTvOrderPriceTotal.setText(Double.toString(mOrderDto.getPrice()));
                mUseScore = false;
            }
        }
    };

    /**
     * Fills the order labels, then derives the points state and decides which of the points,
     * score-check and installment rows are visible.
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
        {
            // Defaults to "0" when the DTO string is empty, then parses it as a double and
            // truncates it. For example, "150.0" becomes 150.
            String usedScore = "0";
            if (!TextUtils.isEmpty(mOrderDto.getUsedScore())) {
                usedScore = mOrderDto.getUsedScore();
            }

            mUsedScore = (int) Double.valueOf(usedScore).doubleValue();
            mPayWay = mOrderDto.getPayWay();
            // An order that already has a recorded pay way hides the points row, because points
            // were settled earlier. requestPay then resends mUsedScore when it is positive.
            if (mUsedScore >= 0 && !TextUtils.isEmpty(mPayWay)) {
                mLyScore.setVisibility(View.GONE);
            }
        }
        

        // Shows the usable points capped at mMaxScore; mScore 350 with mMaxScore 200 shows 200.
        if (mScore > mMaxScore) {
            mTvScore.setText(Integer.toString(mMaxScore));
        } else {
            mTvScore.setText(Integer.toString(mScore));
        }

        if (mMaxScore == 0) {
            mLyScoreCheck.setVisibility(View.GONE);
            mTvScoreCheck.setVisibility(View.VISIBLE);
        } else {

            mLyScoreCheck.setVisibility(View.VISIBLE);
            mTvScoreCheck.setVisibility(View.GONE);

            // Example: mScore 350 and mMaxScore 200 give mMoney 2.0, and mScore 50 gives 0.5. With
            // no points the checkbox is unchecked and disabled, and mMoney keeps its current
            // value, which is 0 on the first render.
            if (mScore > 0) {
                if (mScore > mMaxScore) {
                    mMoney = mMaxScore / 100f;
                } else {
                    mMoney = mScore / 100f;
                }
            } else {
                mCbScore.setChecked(false);
                mCbScore.setEnabled(false);
            }
            mTvScoreExchange.setText(String.valueOf(mMoney));
        }
        
        // The installment entry and its flag appear only when getIsFen() is 1; tapping the entry
        // opens ApplicationStageActivity.
        mAilOtherPayMode.setVisibility(mOrderDto.getIsFen() == 1 ? View.VISIBLE : View.GONE);
        mAilOtherPayFlag.setVisibility(mOrderDto.getIsFen() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Submits payment for the current order and does nothing when the order id is not positive.
     * Types 5 and 6 ask for a transaction password first and share paymentProcessor. Types 1, 2
     * and 3 send the request at once, each with a processor typed for its own response body.
     */
    private void requestPay() {
        final int ordersId = mOrderDto.getOrderId();
        if (ordersId > 0) {

            // Once a submit starts, points can no longer be toggled on this screen, even after a
            // failed attempt, because nothing here enables the checkbox again.
            mCbScore.setEnabled(false);
            
            // 美丽币支付与余额走一个接口
            if(mPayType == 5 || mPayType == 6) {
                // Nothing is sent, and the user is told to set a password, when there is no
                // StatusBean or its flag is anything but 2.
                StatusBean statusBean = ClientApplication.app.getStatusBean();
                if(statusBean != null && statusBean.getTransaction_password_setting_flag() == 2) {
                    // 设置过交易密码
                    final PasswdEditDialog peDialog = PasswdEditDialog.getInstance(true, "交易密码", "", false, "取消", "确定");
                    peDialog.setOnConfirmListener(new PasswdEditDialog.OnCustomerDialogListener() {
                        
                        @Override
                        public void doAction(DialogBean bean) {
                            String token = ClientApplication.app.getToken();
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", token);
                            params.put("ordersId", Integer.toString(ordersId));
                            params.put("payWay", Integer.toString(mPayType));
                            // Installment orders (purpose 1) add the term. Only this password path
                            // also sends the price as downPayment.
                            if (mOrderDto.getPurpose() == 1) {
                                params.put("purpose", "1");
                                params.put("term",
                                        Integer.toString(mOrderDto.getTerm()));
                                params.put("downPayment",
                                        Double.toString(mOrderDto.getPrice()));
                            }
                            
                            // Fresh points are sent as mMoney * 100 formatted from a float, so
                            // mMoney 2.0 gives "200.0". Otherwise, points already used on this
                            // order are resent when a pay way is recorded.
                            if (mUseScore && mOrderDto.getPrice() >= mMoney) {
                                params.put("points", String.valueOf(mMoney * 100));
                            } else if (mUsedScore > 0 && !TextUtils.isEmpty(mPayWay)) {
                                params.put("points", String.valueOf(mUsedScore));
                            }
                            if(mUseTicket) {
                                params.put("couponIds", ticket.getCouponId());
                            }
                            params.put("tradePassword", CipherUtils.md5(bean.getContent()));
                            String url = AMUrl.appendParams(mContext, AMUrl.ORDERS_PAY_URL, params);
                            mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
                                    mContext, url, new TypeToken<AMBasePlusDto<OrderPayAliBean>>() {}.getType(),
                                    paymentProcessor, getTag());
                            addRequest(mRequest);
                            
                            // Dismissing with state loss allowed avoids the exception
                            // DialogFragment throws when the activity has already saved its state.
                            peDialog.dismissAllowingStateLoss();
                        }
                    });
                    peDialog.show(getSupportFragmentManager(), "passwd");
                } else {
                    toShowToast("您还未设置交易密码，请去设置中设置交易密码");
                }
                
            } else {
                // Same parameters as the password path, without downPayment and tradePassword.
                String token = ClientApplication.app.getToken();
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("ordersId", Integer.toString(ordersId));
                params.put("payWay", Integer.toString(mPayType));
                if (mOrderDto.getPurpose() == 1) {
                    params.put("purpose", "1");
                    params.put("term", Integer.toString(mOrderDto.getTerm()));
                }

                if (mUseScore && mOrderDto.getPrice() >= mMoney) {
                    params.put("points", String.valueOf(mMoney * 100));
                } else if (mUsedScore > 0 && !TextUtils.isEmpty(mPayWay)) {
                    params.put("points", String.valueOf(mUsedScore));
                }
                
                if(mUseTicket) {
                    params.put("couponIds", ticket.getCouponId());
                }
    
                String url = AMUrl.appendParams(mContext, AMUrl.ORDERS_PAY_URL, params);
                // payCheckListener only ever sets 1, 2, 3, 5 or 6, and 5 and 6 never reach this
                // branch, so one of these three cases always assigns mRequest.
                if (mPayType == 2) {
                    mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
                            mContext, url, new TypeToken<AMBasePlusDto<OrderPayAliBean>>() {}.getType(),
                            aliProcessor, getTag());
                } else if(mPayType == 1){
                    mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
                            mContext, url, new TypeToken<AMBasePlusDto<OrderPayWXBean>>() {}.getType(),
                            wxProcessor, getTag());
                } else if(mPayType == 3){
                    mRequest = AMHttpRequest.withErrorCodeAndProgressProcessor(
                            mContext, url, new TypeToken<AMBasePlusDto<OrderPayXDBean>>() {}.getType(),
                            xdProcessor, getTag());
                }
                addRequest(mRequest);
            }

        }
    }

    /**
     * Receives the outcome from AlipayUtils. Success shows a toast, opens the paid order's detail
     * and closes this screen. Failure only shows a toast, so the user stays here and can retry;
     * the confirming and check callbacks do nothing.
     */
    private AlipayResultListener aliPayListener = new AlipayResultListener() {

        @Override
        public void onPayFail() {
            AMToast.show(mContext, R.string.order_pay_failed,
                    Toast.LENGTH_SHORT);
        }

        @Override
        public void onPaySuccess() {
            AMToast.show(mContext, R.string.order_pay_success,
                    Toast.LENGTH_SHORT);
            gotoOrderDetail();
            finish();
        }

        @Override
        public void onPayConfirming() {

        }

        @Override
        public void onPayCheck(Message msg) {

        }

    };

    /**
     * Opens OrderDetailActivity with the order id as a string and PARAM_ORDER_PAIED set to true.
     * Every success path calls this right before finish().
     */
    private void gotoOrderDetail() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("PARAM_ORDER_ID", String.valueOf(mOrderDto.getOrderId()));
        intent.putExtra("PARAM_ORDER_PAIED", true);
        startActivity(intent);
    }

    /* 支付完成后回调方法 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two returns. For XDREQUST_CODE, pay_code "0000" counts as success and follows
        // the same detail-and-finish path as the other methods; any other code shows the failure
        // toast, and exceptions while reading the extra are only printed. For TICKET_REQUEST, a
        // returned coupon sets ticket and mUseTicket and recomputes the total.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == XDREQUST_CODE) {
            try {
                String s = data.getStringExtra("pay_code");
                if (s.equals("0000")) {
                    AMToast.show(mContext, R.string.order_pay_success,
                            Toast.LENGTH_SHORT);
                    gotoOrderDetail();
                    finish();
                } else
                    AMToast.show(mContext, R.string.order_pay_failed,
                            Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(resultCode == RESULT_OK && requestCode == TICKET_REQUEST) {
            if (null != data) {
                ticket = data.getParcelableExtra("ticket");
                if (null != ticket) {
                    // Subtracts the coupon amount, plus mMoney when points apply, from the price
                    // and floors the result at 0. Example: price 10.0, coupon "5", points checked
                    // with mMoney 2.0 gives amount 7.0 and a total of 3.0; a coupon of "12" gives
                    // 0.
                    float amount = Float.valueOf(ticket.getCouponAmount());
                    if (mUseScore && mOrderDto.getPrice() >= mMoney) {
                        amount += mMoney;
                    }
                    float opt = 0;
                    if (mOrderDto.getPrice() >= amount) {
                        opt = (float) mOrderDto.getPrice() - amount;
                    } else {
                        opt = 0;
                    }
                    
                    mTvTicket.setValueString("可抵用金额" +ticket.getCouponAmount() + "元");
                    // The coupon label is disabled once a coupon is applied.
                    mTvTicket.setEnabled(false);
                    mTvOrderPriceTotal.setText(DigitFormatUtils.formatDecimal(opt, 2));
                    mUseTicket = true;
                }
            } else {
                // A RESULT_OK with no data resets the total to the full price and clears
                // mUseTicket; ticket keeps whatever it held before.
                mTvOrderPriceTotal
                        .setText(Double.toString(mOrderDto.getPrice()));
                mUseTicket = false;
            }
        } 
    }

    /**
     * Passes the pay info string from the server to AlipayUtils; the result comes back through
     * aliPayListener. Does nothing if mPayType is no longer 2 when the response arrives.
     */
    private void payByAli(String result) {
        if (mPayType == 2) {
            AlipayUtils alipay = new AlipayUtils(OrderPayActivity.this,
                    result, aliPayListener);
            alipay.pay();
        }
    }

    /**
     * Handles balance and Meili payments, which finish on the server with no external hand-off.
     * Codes "0" and "0000" both count as success: the processor broadcasts balance_refresh_action,
     * then opens the order detail and closes this screen. Any other non-null reply shows a failure
     * toast.
     */
    private AMNetworkProcessor<AMBaseDto> paymentProcessor = new AMNetworkProcessor<AMBaseDto>() {
        @Override
        public void onPostProcess(AMBaseDto result) {
            super.onPostProcess(result);
            if (result != null) {
                String code = result.getCode();
                if (TextUtils.equals(code, "0") || TextUtils.equals(code, "0000")) {
                    sendBroadcast(new Intent("balance_refresh_action"));
                    // 跳转
                    AMToast.show(mContext, R.string.order_pay_success,
                            Toast.LENGTH_SHORT);
                    gotoOrderDetail();
                    finish();
                } else {
                    toShowToast("交易失败");
                }
            }
        }
    };
    
    /**
     * Only code "0" with a data body goes on to payByWx; any other code shows the server's
     * message.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayWXBean>> wxProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayWXBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayWXBean> result) {
            super.onPostProcess(result);
            if (result != null) {
                if ("0".equals(result.getCode())) {
                    OrderPayWXBean payXDBean = result.getData();
                    if (payXDBean != null) {
                        payByWx(payXDBean.getPayResult());
                    }
                } else {
                    AMToast.show(mContext, result.getMsg(),
                            Toast.LENGTH_SHORT);
                }
            }
        }
    };
    
    /**
     * On code "0" with data, opens the Xiaodou page. Unlike the Alipay and WeChat processors, a
     * failure code shows nothing.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayXDBean>> xdProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayXDBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayXDBean> result) {
            super.onPostProcess(result);
            if (result != null) {
                if ("0".equals(result.getCode())) {
                    OrderPayXDBean payXDBean = result.getData();
                    if (payXDBean != null) {
                        payByXD(payXDBean.getPayResult());
                    }
                }
            }
        }
    };
    
    /**
     * On code "0", takes the pay info out of the nested pay result and passes it to payByAli; any
     * other code shows the server's message.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayAliBean>> aliProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayAliBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayAliBean> result) {
            super.onPostProcess(result);
            if (result != null) {
                if (result.getCode().equals("0")) {
                    OrderPayAliBean aliBean = result.getData();
                    if (aliBean != null) {
                        String payInfo = aliBean.getPayResult().getPayInfo();
                        payByAli(payInfo);
                    }
                } else {
                    AMToast.show(mContext, result.getMsg(),
                            Toast.LENGTH_SHORT);
                }
            }
        }
    };

    /**
     * Saves the order id in UserSP, then copies the server's prepay fields one by one into a
     * WxPayRequest and sends it through WxPayUtils. Nothing in this class receives the outcome of
     * this path. Does nothing unless mPayType is still 1.
     */
    private void payByWx(OrderPayWXBean.PayWXResultBean bean) {
        if (mPayType == 1) {
            WxPayUtils.newInstance();
            WxPayUtils.setActivity(this);
            
            UserSP.getInstance().setPayOrderId(mOrderDto.getOrderId());
            
            WxPayRequest request = new WxPayRequest();
            request.setAppId(bean.getAppId());
            request.setPartnerId(bean.getPartnerId());
            request.setNonceStr(bean.getNonceStr());
            request.setPackageValue(bean.getPackageValue());
            request.setPrepayId(bean.getPrepayId());
            request.setSign(bean.getSign());
            request.setTimeStamp(bean.getTimeStamp());
            
            new WxPayUtils(mContext, request).sendPayReq();
        }
    }

    private void payByXD(OrderPayXDBean.PayXDResultBean bean) {
        if (bean != null) {
            StringBuffer url = new StringBuffer();
            url.append(bean.getXiaodou_pay_url()).append("?param=").append(bean.getOrderInfo());
            // The pay URL and the signed order info go as separate extras. The result returns to
            // onActivityResult under XDREQUST_CODE.
            Intent intent = new Intent(mContext, XiaodouPayH5Activity.class);
            intent.putExtra("payUrl", bean.getXiaodou_pay_url());
            intent.putExtra("signedOrderInfo", bean.getOrderInfo());
            startActivityForResult(intent, XDREQUST_CODE);
        }
    }

    /**
     * Tapping a method's row checks its radio button, which goes through payCheckListener. Confirm
     * logs orderSubmit with the order id and calls requestPay. The installment entry opens
     * ApplicationStageActivity with the order id as an int extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_pay_confirm: // 确认支付
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("orderId", ""+mOrderDto.getOrderId());
                mAnalyticsUtils.onEvent("orderSubmit", map);
                requestPay();
                break;
            case R.id.ly_pay_alipay: // 支付宝支付
                mRbPayAliPay.setChecked(true);
                break;
            case R.id.ly_pay_weixin: // 微信支付
                mRbPayWeixin.setChecked(true);
                break;
            case R.id.ly_pay_xiaodou:
                mRbPayXiaodou.setChecked(true);
                break;
            case R.id.ly_pay_ment: // 余额支付
                mRbPayment.setChecked(true);
                break;
            case R.id.ly_pay_meili: // 美丽宝支付
                mRbPayMeili.setChecked(true);
                break;
            case R.id.other_pay_mode:
                Intent intent = new Intent(mContext, ApplicationStageActivity.class);
                intent.putExtra("stage_orderid", mOrderDto.getOrderId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the coupon list in "pay" mode with the product id and price; the chosen coupon comes
     * back under TICKET_REQUEST.
     */
    public void gotoUserTicketPage(View view){
        
        Intent intent = new Intent(mContext, UserTicketListActivity.class);
        intent.putExtra("from", "pay");
        intent.putExtra("product_id", mOrderDto.getProductId());
        intent.putExtra("product_price", mOrderDto.getPrice());
        startActivityForResult(intent, TICKET_REQUEST);
    }
    
    /**
     * Asks how many coupons apply to this order's amount and is skipped for non-positive order
     * ids, the same guard requestPay uses.
     */
    private void requestTicketNumber() {
        int orderId = mOrderDto.getOrderId();
        if (orderId > 0) {
            String token = ClientApplication.app.getToken();
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("ordersId", Integer.toString(orderId));
            params.put("amount", ""+mOrderDto.getPrice());
            String url = AMUrl.appendParams(mContext, AMUrl.TICKET_ORDER_NUMBER, params);
            
            addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(
                    mContext, url, new TypeToken<AMBasePlusDto<OrderTicketNum>>() {}.getType(),
                    ticketProcessor, getTag()));
        }
    }
    
    /**
     * On code "0", writes the coupon count into mTvTicket; choosing a coupon later replaces this
     * text with the coupon's amount.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderTicketNum>> ticketProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderTicketNum>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<OrderTicketNum> result) {
            super.onPostProcess(result);
            if (result != null && "0".equals(result.getCode())) {
                String couponNumber = result.getData().getCouponNumber();
                // 可使用代金券n张
                mTvTicket.setValueString("可使用代金券"+couponNumber+"张");
            }
        }
    };
}
