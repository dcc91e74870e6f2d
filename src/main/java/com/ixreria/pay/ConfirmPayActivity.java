/*
 * Confirms a balance payment. initData reads the launching extras, defaulting type to 1, and shows
 * the amount plus either a repayment label built from year and month or the given name. Tapping
 * pay opens a trade-password dialog. A non-empty password is MD5-hashed, pay builds the request
 * URL for the chosen type, and payProcessor handles the reply.
 */
package com.ixreria.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.v2.DialogBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dialog.PasswdEditDialog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.CipherUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认支付: 用余额付小豆订单 (tn, channel, package) 或分期的月还款 (type=4, year, month),
 * 输入交易密码后提交; 成功后返回 RESULT_OK
 */
public class ConfirmPayActivity extends BaseActivity {

	/** 分期还款 */
	public static final int TYPE_REPAY = 4;

	@ViewInject(R.id.cp_name)
	private TextView cpName;
	@ViewInject(R.id.cp_amount)
	private TextView cpAmount;

	private int type;
	private Bundle extras;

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
		// Missing extras are replaced by an empty Bundle, so the later get calls return null
		// rather than throwing.
		extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		type = extras.getInt("type", 1);
		Object amount = extras.get("amount");
		// The amount is shown with the currency suffix, e.g. 99.5 becomes "99.5元". A missing
		// amount gives an empty label.
		cpAmount.setText(amount == null ? "" : amount + "元");
		if (type == TYPE_REPAY) {
			// year and month are concatenated as they are, so a missing one prints as "null".
			cpName.setText(extras.get("year") + "年" + extras.get("month") + "月 分期还款");
		} else {
			Object name = extras.get("name");
			cpName.setText(name == null ? "" : String.valueOf(name));
		}
	}

	@OnClick(R.id.cp_pay)
	private void onPay(View v) {
		final PasswdEditDialog dialog = PasswdEditDialog.getInstance(true, "交易密码", "", false, "取消", "确定");
		dialog.setOnConfirmListener(new PasswdEditDialog.OnCustomerDialogListener() {
			@Override
			public void doAction(DialogBean bean) {
				// On empty input the dialog stays open, so the user can enter the password again.
				if (TextUtils.isEmpty(bean.getContent())) {
					toShowToast("请输入交易密码");
					return;
				}
				dialog.dismiss();
				// The password is hashed before it reaches pay, so the request parameters carry
				// only the hash.
				pay(CipherUtils.md5(bean.getContent()));
			}
		});
		dialog.show(getSupportFragmentManager(), "passwd");
	}

	private void pay(String tradePassword) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		params.put("tradePassword", tradePassword);
		Object amount = extras.get("amount");
		params.put("amount", amount == null ? "" : String.valueOf(amount));
		String url;
		if (type == TYPE_REPAY) {
			// String.valueOf turns a missing extra into the text "null", which is then placed in
			// the parameters.
			params.put("year", String.valueOf(extras.get("year")));
			params.put("month", String.valueOf(extras.get("month")));
			url = AMUrl.appendParams(mContext, AMUrl.REPAY_MENT_V2, params);
		} else {
			params.put("channel", String.valueOf(extras.get("channel")));
			params.put("package", String.valueOf(extras.get("package")));
			// For orders other than repayments, the tn extra is appended to the balance-payment
			// path, and the parameters are passed to AMUrl.appendParams together with it.
			url = AMUrl.appendParams(mContext, AMUrl.BALANCE_PAYMENT + extras.getString("tn"), params);
		}
		// Registered through addRequest under this activity's tag, with the generic AMBaseDto type
		// taken from a TypeToken.
		addRequest(AMHttpRequest.withErrorCodeAndProgressProcessor(mContext, url,
				new TypeToken<AMBaseDto>() {
				}.getType(), payProcessor, getTag()));
	}

	private AMNetworkProcessor<AMBaseDto> payProcessor = new AMNetworkProcessor<AMBaseDto>() {
		@Override
		public void onPostProcess(AMBaseDto result) {
			// The superclass hook always runs first. A null result then ends handling with no
			// message.
			super.onPostProcess(result);
			if (result == null) {
				return;
			}
			// Code "0000" takes the success branch: it broadcasts balance_refresh_action so
			// listeners can reload the balance, shows a toast, returns RESULT_OK and closes. Any
			// other code shows getMessage, or getMsg when getMessage is empty.
			if ("0000".equals(result.getCode())) {
				sendBroadcast(new android.content.Intent("balance_refresh_action"));
				toShowToast(R.string.order_pay_success);
				setResult(RESULT_OK);
				finish();
			} else {
				toShowToast(TextUtils.isEmpty(result.getMessage()) ? result.getMsg() : result.getMessage());
			}
		}
	};
}
