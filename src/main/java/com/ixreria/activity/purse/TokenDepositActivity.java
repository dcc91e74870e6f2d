/*
 * Shows a withdrawal screen: a list of bank cards with a balance header, an amount field and a
 * trade password field. initData adds the header and then attaches a CardAdapter to the list. The
 * add-card button opens AuthenticationActivity for a result. The submit button runs a chain of
 * checks that stops at the first failure with a toast. When all checks pass, it builds request
 * parameters from the card the adapter has selected, the amount and an MD5 hash of the password.
 */
package com.ixreria.activity.purse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.CardAdapter;
import com.ixreria.bean.v2.CardBean;
import com.ixreria.client.R;
import com.ixreria.utils.CipherUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class TokenDepositActivity extends BaseActivity {

    /**
     * Holds the card rows and tracks which card is selected; submit reads the bank name and card
     * number from it.
     */
    private CardAdapter adapter;

    private List<CardBean> cards;

    /**
     * Must be non-null for submit to get past its first check; it is then overwritten with the
     * adapter's selection.
     */
    private CardBean selectedCard;

    /**
     * Request code used by addCards for the card-adding screen.
     */
    private static final int ADD_CARD_REQUEST = 1;

    @ViewInject(R.id.deposit_money)
    private EditText depositMoneyView;

    @ViewInject(R.id.deposit_secure)
    private EditText depositSecureView;

    @ViewInject(R.id.cp_add_card)
    private View addCardView;

    @ViewInject(R.id.deposit_list)
    private ListView cardsView;

    /**
     * Sizes a ListView to the full height of its rows, for a list placed inside another scrolling
     * container. Each row is built from the adapter and measured unconstrained, the heights are
     * summed, and one divider is added between each pair of rows. For example, three rows of 100
     * px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the layout is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height =
                totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The header must be added before initData calls setAdapter, because on older Android versions
     * addHeaderView after setAdapter is rejected.
     */
    private void initHeader() {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.token_deposit_header_layout, null);
        TextView balanceView = (TextView) view.findViewById(R.id.deposit_balance);
        cardsView.addHeaderView(view);
    }

    /**
     * 新增银行卡
     */
    private void addCards() {
        // Opens the authentication screen with a "from" extra of 3 and waits for its result under
        // ADD_CARD_REQUEST.
        Intent intent = new Intent(mContext, AuthenticationActivity.class);
        intent.putExtra("from", 3);
        startActivityForResult(intent, ADD_CARD_REQUEST);
    }

    /**
     * Each check shows its own toast and stops: a card must be chosen, the amount must be
     * non-empty, and the password must be 6 to 20 characters.
     */
    private void submit() {
        if (selectedCard == null) {
            toShowToast("请选择银行卡");
        } else {
            // Only emptiness is checked; the amount text is passed on as typed, with no numeric
            // parsing.
            String money = depositMoneyView.getText().toString();
            if (TextUtils.isEmpty(money)) {
                toShowToast("请输入要提现的金额");
            } else {
                // All spaces are removed, not just the outer ones, so " 12 34 56 " becomes
                // "123456" (length 6) and passes the length check.
                String password = depositSecureView.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(password)) {
                    toShowToast("请输入交易密码");
                } else {
                    int len = password.length();
                    if (len < 6 || len > 20) {
                        toShowToast("交易密码长度在6~20之间");
                    } else {
                        selectedCard = adapter.getSelectedCard();
                        RequestParams params = new RequestParams();
                        params.addQueryStringParameter("bank_name",
                                selectedCard.getBank_name());
                        params.addQueryStringParameter("card_number",
                                selectedCard.getCard_number());
                        params.addQueryStringParameter("amount", money);
                        // The password goes into the parameters only as its MD5 hash, never as
                        // plain text.
                        params.addQueryStringParameter("trade_password",
                                CipherUtils.md5(password));

                    }
                }
            }
        }
    }

    @OnClick({ R.id.cp_add_card, R.id.deposit_submit })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.cp_add_card:
                addCards();
                break;
            case R.id.deposit_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        setTitle("提现");
        initHeader();
        adapter = new CardAdapter(mContext);
        cardsView.setAdapter(adapter);
    }

    @Override
    public void initView() {
    }

    @Override
    public int setContentViewResId() {
        return R.layout.token_deposit_layout;
    }
}
