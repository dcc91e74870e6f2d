/*
 * Shows the details of one loan. The LoanBean passed as "loanBean" supplies the loan id for a
 * detail request, and the response replaces that bean and fills the labelled rows. The pay button
 * is visible from initView until the response arrives, and after that only when the finance status
 * is 6. Tapping pay opens ConfirmPayActivity with the year and month of the apply date and the
 * monthly repayment of whichever bean is current.
 */
package com.ixreria.activity.purse;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.v2.LoanBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.pay.ConfirmPayActivity;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.DigitFormatUtils;
import com.ixreria.widget.AccountItemLayout;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * @Filename: LoanDetailActivity.java
 */
public class LoanDetailActivity extends BaseActivity {

    @ViewInject(R.id.ld_order_num)
    private AccountItemLayout ldOrderNum;

    @ViewInject(R.id.ld_org_name)
    private AccountItemLayout ldOrgName;

    @ViewInject(R.id.ld_project)
    private AccountItemLayout ldOrgProject;

    @ViewInject(R.id.ld_org_tel)
    private AccountItemLayout ldOrgTel;

    @ViewInject(R.id.ld_apply)
    private AccountItemLayout ldApplyAmount;

    @ViewInject(R.id.ld_protocal)
    private AccountItemLayout ldProtocalAmount;

    @ViewInject(R.id.ld_approve)
    private AccountItemLayout ldApproveAmount;

    @ViewInject(R.id.ld_first_pay)
    private AccountItemLayout ldFirstPayAmount;

    @ViewInject(R.id.ld_pay)
    private Button ldPayBtn;

    private LoanBean loanBean;

    @Override
    public void initView() {
        setTitle("分期详情");
        // Shown by default; refreshDetailViews later hides it unless the loaded status is 6.
        ldPayBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The "loanBean" extra is required, because requestLoanDetail reads its loan id right
        // away.
        loanBean = (LoanBean) getIntent().getSerializableExtra("loanBean");
        requestLoanDetail();
    }

    @Override
    public int setContentViewResId() {
        return R.layout.loan_detail_layoug;
    }

    @OnClick(R.id.ld_pay)
    private void onClick(View v) {
        Intent intent = new Intent(mContext, ConfirmPayActivity.class);
        // The apply date is split on "-"; a value shaped year-month-day gives the year at index 0
        // and the month at index 1, so it needs at least one dash.
        String[] loanTime = loanBean.getApplyDate().split("-");
        intent.putExtra("type", 4);
        intent.putExtra("year", loanTime[0]);
        intent.putExtra("month", loanTime[1]);
        intent.putExtra("from", 1);
        // Before the detail response arrives, these values come from the bean passed in;
        // afterwards they come from the server's copy.
        intent.putExtra("amount", loanBean.getMonthly_repayment());
        startActivityForResult(intent, 1);
    }

    private void requestLoanDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", ClientApplication.app.getToken());
        // The loan id is appended straight to the detail path, and the token goes in as a query
        // parameter.
        String url = AMUrl.appendParams(mContext, AMUrl.LOAN_DETAIL_V2 + loanBean.getLoanId(), map);
        addRequest(AMHttpRequest.withErrorCodeProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<LoanBean>>() {
                }.getType(), process, getTag()));
    }

    private AMNetworkProcessor<AMBasePlusDto<LoanBean>> process = new AMNetworkProcessor<AMBasePlusDto<LoanBean>>() {

        @Override
        public void onPostProcess(AMBasePlusDto<LoanBean> data) {
            // A null response does nothing here: no toast, and the views keep their empty values.
            super.onPostProcess(data);
            AMLog.d("detail");
            if (data != null) {
                if (data.getCode().equals("0000")) {
                    // Replacing the field means later pay taps use the server's apply date and
                    // repayment.
                    loanBean = data.getLoan();
                    AMLog.d("detail bean : " + loanBean.toString());
                    refreshDetailViews(loanBean);
                } else {
                    toShowToast(data.getMessage());
                }
            }

        }
    };

    /**
     * Each amount is formatted to 2 decimals and given a currency suffix. A null bean leaves every
     * row unchanged.
     */
    private void refreshDetailViews(LoanBean lb) {
        if (lb != null) {
            ldOrderNum.setValue(lb.getId());
            ldOrgName.setValue(lb.getOrganizationName());
            ldOrgProject.setValue(lb.getProjectName());
            ldOrgTel.setValue(lb.getOrganizationPhone());
            ldApplyAmount.setValue(DigitFormatUtils.formatDecimal(lb.getLoanAmount(), 2) + "元");
            ldProtocalAmount.setValue(DigitFormatUtils.formatDecimal(lb.getContractAmount(), 2)
                    + "元");
            ldApproveAmount.setValue(DigitFormatUtils.formatDecimal(lb.getApprovalAmount(), 2)
                    + "元");
            ldFirstPayAmount.setValue(DigitFormatUtils.formatDecimal(lb.getDownPaymentDeposit(), 2)
                    + "元");
            // Only finance status 6 keeps the pay button; every other status hides it.
            if (lb.getFinanceStatus() == 6) {
                ldPayBtn.setVisibility(View.VISIBLE);
            } else {
                ldPayBtn.setVisibility(View.GONE);
            }
        }
    }


}
