/*
 * Asks for the trade password before a bank card is deleted. initData takes the EditText from the
 * custom input layout and reads the "card" position extra (-1 when absent). The submit button runs
 * submit, which validates the password and then builds request parameters from the card number and
 * the MD5 of the password.
 */
package com.ixreria.activity.purse;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.v2.CardBean;
import com.ixreria.client.R;
import com.ixreria.utils.CipherUtils;
import com.ixreria.widget.CustomerEditText;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @Filename: CardDeleteActivity.java
 */
public class CardDeleteActivity extends BaseActivity {

    public static final int DELETE_REQUEST = 4;

    @ViewInject(R.id.card_delete_secure)
    private CustomerEditText secureLay;

    private EditText secureEdit;

    /**
     * Position from the "card" extra; -1 means the extra was absent.
     */
    private int pos = -1;

    private CardBean card;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("删除银行卡");
        secureEdit = secureLay.getEditText();
        pos = getIntent().getIntExtra("card", -1);

    }

    @Override
    public int setContentViewResId() {
        return R.layout.card_delete_layout;
    }

    @OnClick(R.id.card_delete_submit)
    private void onClick(View v) {
        submit();
    }

    private void submit() {
        // The emptiness check uses the text with every space removed.
        String secure = secureEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(secure)) {
            toShowToast("请输入交易密码");
            return;
        }
        // The length is measured on the raw field text, spaces included, not on the stripped
        // value; "12 34 5" counts as 7 and passes even though it strips to 5.
        int length = secureEdit.length();
        if (length < 6 || length > 20) {
            toShowToast("密码长度在6~20之间");
            return;
        }

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("card_number", card.getCard_number());
        params.addQueryStringParameter("trade_password", CipherUtils.md5(secure));
    }

}
