/*
 * Lets the user choose an instalment plan for an order and then pay the upfront part. initData
 * reads the order from the "orderPay" extra and requests the plan data. The success callback
 * stores that data in stagesBean and calls refreshViews, which fills the header and puts the
 * approved amount into the amount field. Each edit of that field makes calculaterAmount recompute
 * the upfront amount and every plan's per-term payment. The fields totalAmount, totalTerm,
 * selectPos and payDown carry these values between steps. On confirm, a zero upfront amount sends
 * the payment straight away and opens order detail on success; any other amount hands the order to
 * OrderPayActivity.
 */
package com.ixreria.pay;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.order.OrderPayActivity;
import com.ixreria.activity.settings.OrderDetailActivity;
import com.ixreria.adapter.StagesAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.OrderGeneralDto;
import com.ixreria.bean.OrderPayXDBean;
import com.ixreria.bean.v2.StagesBean;
import com.ixreria.bean.v2.StagesServiceBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.DigitFormatUtils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderByStagesActivity extends BaseActivity {

    /**
     * Its rows are the plans, and its selected position decides which plan's term is written into
     * the order on confirm.
     */
    private StagesAdapter mAdapter;

    @ViewInject(R.id.obs_list)
    private ListView objList;
    @ViewInject(R.id.obs_order_pay_confirm)
    private TextView objConfirmView;
    @ViewInject(R.id.obs_order_price_total)
    private TextView objTotalView;
    @ViewInject(R.id.obs_stages_payment)
    private EditText objStagesPayment;
    @ViewInject(R.id.obs_down_payment)
    private TextView obsDownPayment;

    /**
     * Stays null until the plan request succeeds; the watcher and calculaterAmount do nothing
     * while it is null.
     */
    private StagesBean stagesBean = null;
    /**
     * Approved amount plus down payment, set in refreshViews.
     */
    private double totalAmount = 0;

    private OrderGeneralDto orderInfo;

    /**
     * The amount to split into instalments, parsed from objStagesPayment.
     */
    private double totalTerm = 0;
    private int selectPos = 0;
    /**
     * Total minus the instalment amount; zero makes confirmStages call toPay instead of opening
     * OrderPayActivity.
     */
    private double payDown;

    @OnClick(R.id.obs_order_pay_confirm)
    private void onClick(View v) {
        confirmStages();
    }

    @Override
    public void initView() {
        setTitle("选择分期");
        mAdapter = new StagesAdapter(mContext);

        // 添加头部
        View header = LayoutInflater.from(mContext).inflate(R.layout.order_stage_header_layout, null);
        // The header is inflated on its own, so injection runs on it to bind the fields whose
        // views live in the header layout.
        ViewUtils.inject(this, header);
        objList.addHeaderView(header);
        objList.setAdapter(mAdapter);

        objStagesPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入为空时按0处理
                if (TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                    totalTerm = 0;
                } else {
                    // Text that does not parse as a double, such as "12a", is treated as 0 by the
                    // catch.
                    try {
                        totalTerm = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        totalTerm = 0;
                    }
                }

                // 判断数据的合法性
                if (stagesBean == null) {
                    AMLog.d("data is error");
                    return;
                }

                // An amount above the approved amount is ignored, and the figures shown stay as
                // they were last computed.
                if (totalTerm > stagesBean.getApprovalAmount()) {
                    AMLog.d("分期金额不能大于审批金额");
                    return;
                }

                // Uses the adapter's current selection so a recalculation follows the plan the
                // user picked.
                selectPos = mAdapter.getSelectPos();
                calculaterAmount(totalTerm, selectPos);
            }
        });
    }

    @Override
    public void initData() {
        orderInfo = (OrderGeneralDto) getIntent().getSerializableExtra("orderPay");
        requestData();

    }

    private void refreshViews() {
        if (stagesBean != null) {
            // For example, approval 3000 and down payment 500 give a total of 3500.
            totalAmount = stagesBean.getApprovalAmount() + stagesBean.getDownPayment();

            // 首款
            String text = (totalAmount - stagesBean.getApprovalAmount() > 0) ? "不支持0首付" : "可享0首付";
            int index = text.indexOf("0");

            SpannableString sp = new SpannableString(text);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5640")), index, index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            obsDownPayment.setText(sp);

            // Here this equals the down payment, 500 in the example above.
            payDown = totalAmount - stagesBean.getApprovalAmount();
            objTotalView.setText("\u00a5" + DigitFormatUtils.formatDecimal(payDown, 2));

            // Setting the text fires the watcher, which sets totalTerm to the approved amount and
            // recalculates, so the call below already sees that value.
            objStagesPayment.setText(stagesBean.getApprovalAmount() + "");

            List<StagesServiceBean> childs = stagesBean.getProductServiceCharge();
            if (childs != null && childs.size() > 0) {
                mAdapter.refreshItems(childs);
            }

            // 计算金额
            calculaterAmount(totalTerm, selectPos);
        }

    }

    /**
     * A null dto means a network failure and is shown as a toast; code "0" means success; any
     * other code shows the server's message.
     */
    private AMNetworkProcessor<AMBasePlusDto<StagesBean>> dataProcess = new AMNetworkProcessor<AMBasePlusDto<StagesBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<StagesBean> dto) {
            super.onPostProcess(dto);

            if (dto == null) {
                toShowToast(getResources().getString(R.string.net_error));
            } else if (dto.getCode().equals("0")) {
                stagesBean = dto.getData();

                // 刷新界面
                refreshViews();
            } else {
                toShowToast(dto.getMessage());
            }
        }
    };

    private void requestData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ordersId", "" + orderInfo.getOrderId());
        // 本地TOKEN
        params.put("token", ClientApplication.app.getToken());

        String url = AMUrl.appendParams(mContext, AMUrl.STAGE_LIST_V2, params);

        AMHttpRequest<AMBasePlusDto<StagesBean>> request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<AMBasePlusDto<StagesBean>>() {
        }.getType(), dataProcess, getTag());

        addRequest(request);
    }

    /**
     * 加载布局文件
     */
    @Override
    public int setContentViewResId() {
        return R.layout.order_by_stages_layout;
    }

    // 计算金额
    private void calculaterAmount(double totalTerm, int selectPos) {

        if (stagesBean != null) {
            List<StagesServiceBean> childs = stagesBean.getProductServiceCharge();
            // For example, 3500 - 3000 leaves 500 to pay upfront.
            payDown = totalAmount - totalTerm;

            objTotalView.setText("\u00a5" + DigitFormatUtils.formatDecimal(payDown, 2));
            if (childs != null) {
                for (int i = 0; i < childs.size(); i++) {
                    StagesServiceBean bean = childs.get(i);
                    double fee = bean.getMonthlyFee();
                    // Per-term payment is principal divided by the term count plus the monthly fee
                    // rate times the principal; 3000 over 12 terms at 0.005 gives 250 + 15 = 265.
                    fee = totalTerm / bean.getTerm() + fee * totalTerm;

                    childs.get(i).setTermPay(DigitFormatUtils.formatDecimal(fee, 2));
                    childs.get(i).setPayDown(DigitFormatUtils.formatDecimal(payDown, 2));
                }
                mAdapter.refreshItems(childs);
            }

            // Compares the two-decimal string, so a remainder that rounds to zero also counts as
            // nothing to pay upfront.
            if (TextUtils.equals(DigitFormatUtils.formatDecimal(payDown, 2), "0.00")) {
                objConfirmView.setText("确认分期");
            }
        }
    }

    /**
     * On code "0" the payment went through, and the user is taken to the order detail.
     */
    private AMNetworkProcessor<AMBasePlusDto<OrderPayXDBean>> xdProcessor = new AMNetworkProcessor<AMBasePlusDto<OrderPayXDBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<OrderPayXDBean> dto) {
            super.onPostProcess(dto);
            if (dto != null && "0".equals(dto.getCode())) {
                gotoOrderDetail();
            }
        }
    };

    private void confirmStages() {
        // 获取选中
        if (mAdapter == null) {
            toShowToast("您还未选中分期");
            return;
        }

        // The plan at the selected position supplies the term written into the order.
        StagesServiceBean bean = mAdapter.getItem(mAdapter.getSelectPos());

        // The order price becomes the upfront amount, not the full total.
        orderInfo.setPrice(payDown);
        orderInfo.setPurpose(1);
        orderInfo.setTerm(bean.getTerm());

        // Exact comparison: 3500 - 3500 gives 0 and goes to direct payment.
        if (payDown == 0) {
            toPay();
        } else {
            Intent intent = new Intent(this, OrderPayActivity.class);
            intent.putExtra("orderPay", orderInfo);
            startActivity(intent);
        }
    }

    private void toPay() {
        String token = ClientApplication.app.getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("ordersId", "" + orderInfo.getOrderId());
        params.put("payWay", "7");

        // confirmStages sets purpose to 1 before calling this, so the term is always sent from
        // this screen.
        if (orderInfo.getPurpose() == 1) {
            params.put("purpose", "1");
            params.put("term", Integer.toString(orderInfo.getTerm()));
        }

        String payUrl = AMUrl.appendParams(mContext, AMUrl.ORDERS_PAY_URL,
                params);

        AMHttpRequest<AMBasePlusDto<OrderPayXDBean>> request = AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, payUrl, new TypeToken<AMBasePlusDto<OrderPayXDBean>>() {
        }.getType(), xdProcessor, getTag());

        addRequest(request);
    }

    private void gotoOrderDetail() {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        // The order id is sent as a string together with a flag marking the order as paid.
        intent.putExtra("PARAM_ORDER_ID", String.valueOf(orderInfo.getOrderId()));
        intent.putExtra("PARAM_ORDER_PAIED", true);

        startActivity(intent);
    }
}
