/*
 * Loan list tab titled 已完成; it reuses BaseLoanFragment and is filled through refreshAdapter with
 * the loans its caller passes in.
 */
package com.ixreria.fragment;

import com.ixreria.adapter.LoanAdapter;
import com.ixreria.bean.v2.LoanBean;
import com.ixreria.widget.ExceptionView;

import java.util.List;

public class FinishedFragment extends BaseLoanFragment{

    @Override
    public String getFragmentTitle() {
        return "已完成";
    }

    /**
     * 用已完成的数据更新适配器
     *
     * @param beans:
     */
    @Override
    public void refreshAdapter(List<LoanBean> beans) {
        if (beans == null || beans.size() == 0) {
            // 1: 无数据
            exView.showExceptionView(ExceptionView.NO_DATA);
        } else {
            // 0: 隐藏异常视图
            exView.showExceptionView(ExceptionView.CONTENT);
            // Clearing first makes the call replace the rows; the adapter is given loan type 3
            // before refreshItems receives mData.
            mData.clear();
            mData.addAll(beans);
            ((LoanAdapter) mAdapter).setLoanType(3);
            ((LoanAdapter) mAdapter).refreshItems(mData);
        }
    }
}
