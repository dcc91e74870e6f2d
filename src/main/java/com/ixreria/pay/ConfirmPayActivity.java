package com.ixreria.pay;

import android.os.Bundle;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

/**
 * 确认支付: 显示要付的金额 (分期还款 type=4, 小豆订单 tn)
 */
public class ConfirmPayActivity extends BaseActivity {

	@Override
	public int setContentViewResId() {
		return R.layout.confirm_pay_layout;
	}

	@Override
	public void initView() {
		setTitle("确认支付");
	}

	@Override
	public void initData() {
		Bundle extras = getIntent().getExtras();
		Object amount = extras == null ? null : extras.get("amount");
		Object name = extras == null ? null : extras.get("name");
		((TextView) findViewById(R.id.cp_amount)).setText(amount == null ? "" : amount + "元");
		((TextView) findViewById(R.id.cp_name)).setText(name == null ? "" : String.valueOf(name));
	}
}
