/*
 * Confirms an order, identified by the "tn" extra, before payment. initData reads tn and type,
 * then fetches the order details. The callback fills the name, order number, amount and privileges
 * views, or clears them when the server returns an error. Submit first opens
 * AuthenticationActivity for a result. Only a RESULT_OK reply to CONFIRM_REQUEST moves on to
 * ConfirmPayActivity with the order fields, and this screen then finishes.
 */
package com.ixreria.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.purse.AuthenticationActivity;
import com.ixreria.bean.v2.XiaoDouProductBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.DigitFormatUtils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * Description: 确认订单，选择支付方式
 * </pre>
 */
public class SelectPayModeActivity extends BaseActivity {

    /**
     * Request code that ties the authentication result back to this screen.
     */
    private static final int CONFIRM_REQUEST = 0x123;

    @ViewInject(R.id.spm_name)
    private TextView spmNameView;
    @ViewInject(R.id.spm_order)
    private TextView spmOrderView;
    @ViewInject(R.id.spm_youhui)
    private TextView spmPrivilegesView;
    @ViewInject(R.id.spm_money)
    private TextView spmMoneyView;
    @ViewInject(R.id.spm_box)
    private CheckBox spmBoxView;
    @ViewInject(R.id.spm_submit)
    private Button spmSubmit;

    /**
     * Order number from the intent; it is appended to the detail URL path and passed on to the
     * next screen.
     */
    private String tn;
    /**
     * Defaults to 1 when the extra is absent, and is forwarded unchanged.
     */
    private int type;

    /**
     * Last successfully fetched order; while null, the name, package and amount extras are sent as
     * empty strings.
     */
    private XiaoDouProductBean bean;

    @OnClick(R.id.spm_submit)
    private void onClick(View v) {
        submit();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("确认订单");
        tn = getIntent().getStringExtra("tn");
        type = getIntent().getIntExtra("type", 1);
        spmSubmit.setText("下一步");

        getUserStatus();
        getOrderInfo();
    }

    private void submit() {
        Intent intent = new Intent(mContext, AuthenticationActivity.class);
        intent.putExtra("from", 1);
        startActivityForResult(intent, CONFIRM_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the user on this screen.
        if (resultCode == RESULT_OK && requestCode == CONFIRM_REQUEST) {
            toSelectPage();
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.select_pay_mode_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private AMNetworkProcessor<XiaoDouProductBean> process = new AMNetworkProcessor<XiaoDouProductBean>() {
        @Override
        public void onPostProcess(XiaoDouProductBean dto) {
            super.onPostProcess(dto);

            if (dto != null) {
                // Success here is "0000"; on any other code the views are cleared and the server
                // message shown, while a null dto changes nothing.
                if (dto.getCode().equals("0000")) {
                    bean = dto;
                    refreshOrder(bean);
                } else {
                    refreshOrder(null);
                    toShowToast(dto.getMessage());
                }
            }
        }
    };

    private void refreshOrder(XiaoDouProductBean bean) {
        if (bean == null) {
            spmNameView.setText("");
            spmOrderView.setText("");
            spmMoneyView.setText("");
            spmPrivilegesView.setText("");
        } else {
            spmNameView.setText(bean.getName());
            spmOrderView.setText(bean.getOrder_id());

            // An empty amount shows "0.00元"; otherwise the string is parsed as a double and
            // formatted with two decimals.
            if (TextUtils.isEmpty(bean.getOrder_amount())) {
                spmMoneyView.setText("0.00元");
            } else {
                spmMoneyView.setText(DigitFormatUtils.formatDecimal(Double.parseDouble(bean.getOrder_amount()), 2) + "元");
            }
            spmPrivilegesView.setText("(" + bean.getPrivileges() + ")");
        }
    }

    private void getOrderInfo() {
        Map<String, String> params = new HashMap<String, String>();
        String token = ClientApplication.app.getToken();
        params.put("token", token);
        params.put("cityName", UserSP.getInstance().getCityName());

        // tn is appended straight onto the endpoint path, while the token and the saved city name
        // go in as parameters.
        String url = AMUrl.appendParams(mContext, AMUrl.GET_ORDER_DETAIL_BY_TN_V2 + tn, params);

        AMHttpRequest<XiaoDouProductBean> request = AMHttpRequest.withErrorCodeProcessor(mContext, url, new TypeToken<XiaoDouProductBean>() {
        }.getType(), process, getTag());

        addRequest(request);
    }

    protected void toSelectPage() {
        Intent intent = new Intent(mContext, ConfirmPayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("type", type);
        intent.putExtra("channel", "1");
        intent.putExtra("package", bean != null ? bean.getPackage_name() : "");
        intent.putExtra("amount", bean != null ? bean.getOrder_amount() : "");
        intent.putExtra("name", bean != null ? bean.getName() : "");
        startActivity(intent);
        // Finishing removes this screen, so going back from the next screen skips it.
        finish();
    }
}
