/*
 * Submits a recharge request for an amount typed by the user and closes with RESULT_OK once the
 * server accepts it. onClick validates the text first: empty input, and anything that does not
 * parse to a positive number, is rejected with a toast before any request is sent. The request
 * uses the progress-showing processor, and processor finishes the screen only on code 0.
 */
package com.ixreria.activity.purse;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值: 输入金额提交充值单, 成功后返回余额页刷新
 */
public class RechargeActivity extends BaseActivity {

	@ViewInject(R.id.recharge_money)
	private EditText moneyEdit;

	@Override
	public int setContentViewResId() {
		return R.layout.recharge_layout;
	}

	@Override
	public void initView() {
		setTitle("充值");
	}

	@Override
	public void initData() {
	}

	@OnClick(R.id.recharge_submit)
	private void onClick(View v) {
		String money = moneyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(money)) {
			toShowToast("请输入充值金额");
			return;
		}
		double amount;
		try {
			amount = Double.parseDouble(money);
		} catch (NumberFormatException e) {
			// Unparsable text such as 1.2.3 is treated as 0, so it falls into the same rejection
			// as zero or negative amounts.
			amount = 0;
		}
		if (amount <= 0) {
			toShowToast("请输入正确的充值金额");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		// The trimmed text is sent as typed rather than the parsed double, so an input of 050 is
		// sent as 050, not 50.0.
		params.put("amount", money);
		String url = AMUrl.appendParams(mContext, AMUrl.RECHARGE_V2, params);
		addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
				new TypeToken<AMBasePlusDto<Object>>() {
				}.getType(), processor, getTag()));
	}

	private AMNetworkProcessor<AMBasePlusDto<Object>> processor = new AMNetworkProcessor<AMBasePlusDto<Object>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<Object> data) {
			super.onPostProcess(data);
			if (data == null) {
				toShowToast(R.string.net_error);
			} else if ("0".equals(data.getCode())) {
				toShowToast("充值申请已提交");
				setResult(RESULT_OK);
				finish();
			} else {
				toShowToast(data.getMsg());
			}
		}
	};
}
