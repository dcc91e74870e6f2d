/*
 * Shows the account's book balance and routes the recharge and deposit buttons through
 * phone-binding and real-name checks. Recharge goes straight to toSelectPage when a status exists
 * with an authenticated_flag other than 1; otherwise it goes through judgeToPage. The deposit
 * button always goes through judgeToPage. judgeToPage requires a bound phone and opens the
 * authentication screen. When that screen returns RESULT_OK, toSelectPage uses the toDesposit flag
 * set at click time to pick the recharge or deposit screen, and a successful recharge reloads the
 * balance.
 */
package com.ixreria.activity.purse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.StatusBean;
import com.ixreria.bean.v2.BalanceBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.DigitFormatUtils;
import com.ixreria.widget.SettingItemView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class AccountBalanceActivity extends BaseActivity
{
	@ViewInject(R.id.ab_money)
	private TextView abMoneyText;

	@ViewInject(R.id.ab_remain)
	private SettingItemView abRemainLay;

	@ViewInject(R.id.ab_book_money)
	private SettingItemView abBookMoneyLay;

	@ViewInject(R.id.ab_voucher_money)
	private SettingItemView abVoucherMoneyLay;

	/**
	 * These request codes are 1, 2 and 3. judgeToPage starts the authentication screen with
	 * CONFIRM_REQUEST.
	 */
	private static final int CONFIRM_REQUEST = 1;
	private static final int RECHARGE_REQUEST = CONFIRM_REQUEST + 1;
	private static final int DEPOSIT_REQUEST = RECHARGE_REQUEST + 1;

	/**
	 * Each button click sets this before navigating, and toSelectPage reads it, possibly only
	 * after the authentication screen returns; true picks the deposit screen.
	 */
	private boolean toDesposit = false;

	@Override
	public void initData()
	{
		setTitle("账户余额");
		getBalance();
		getUserStatus();
	}

	@Override
	public int setContentViewResId()
	{
		return R.layout.account_balance_layout;
	}

	@Override
	public void initView()
	{

	}

	@OnClick({ R.id.ab_balance_lay, R.id.ab_recharge, R.id.ab_token_deposit, R.id.ab_voucher_money_lay })
	private void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.ab_balance_lay:
			{
				toBalanceHistoryPage();
				break;
			}

			case R.id.ab_recharge:
			{
				StatusBean statusBean = ClientApplication.app.getStatusBean();
				toDesposit = false;
				// A null status bean takes the judgeToPage path, just as a flag of 1 does.
				if (statusBean != null && statusBean.getAuthenticated_flag() != 1)
				{
					toSelectPage();
				}
				else
				{
					judgeToPage();
				}

				break;
			}

			case R.id.ab_token_deposit:
			{
                toDesposit=true;
				judgeToPage();
				break;
			}

			case R.id.ab_voucher_money_lay:
			{

				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored, so a cancelled child screen changes nothing.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case CONFIRM_REQUEST:
				{
					// Authentication succeeded, so navigation continues to the page that
					// toDesposit chose before the authentication screen was opened.
					toSelectPage();
					break;
				}

				case DEPOSIT_REQUEST:
				{

					break;
				}

				case RECHARGE_REQUEST:
				{
					// Reloads the balance so the display reflects the recharge.
					getBalance();
					break;
				}
			}
		}
	}

	protected void toSelectPage()
	{
		if (toDesposit)
		{
			// 定金存入
			toTokenDepositPage();
		}
		else
		{
			// 充值
			toRechargePage();
		}
	}

	private void toBalanceHistoryPage()
	{

	}

	private void toRechargePage()
	{
		startActivityForResult(new Intent(mContext, RechargeActivity.class), RECHARGE_REQUEST);
	}

	private void toTokenDepositPage()
	{
		startActivityForResult(new Intent(mContext, TokenDepositActivity.class), DEPOSIT_REQUEST);
	}

	private void judgeToPage()
	{
		// Without a bound phone the user only sees a toast, and no screen opens.
		if (TextUtils.isEmpty(UserSP.getInstance().getBindPhone()))
		{
			toShowToast("您还未绑定您的手机号,请先去设置中绑定您的手机号");
		}
		else
		{
			// 跳转到实名认证页面
			Intent intent = new Intent(mContext, AuthenticationActivity.class);
			intent.putExtra("from", 2);
			startActivityForResult(intent, CONFIRM_REQUEST);
		}
	}

	/**
	 * 获取余额
	 */
	private void getBalance()
	{
		Map<String, String> params = new HashMap<String, String>();
		// The session token is sent as the only query parameter on the balance URL.
		params.put("token", ClientApplication.app.getToken());
		String url = AMUrl.appendParams(mContext, AMUrl.BALANCE＿V2, params);
		addRequest(AMHttpRequest.<BalanceBean> withErrorCodeAndProgressProcessor(mContext, url, new TypeToken<BalanceBean>()
		{
		}.getType(), balanceProcess, getTag()));
	}

	private AMNetworkProcessor<BalanceBean> balanceProcess = new AMNetworkProcessor<BalanceBean>()
	{
		@Override
		public void onPostProcess(BalanceBean data)
		{
			super.onPostProcess(data);
			// A null result shows the net_error string and leaves the displayed amount unchanged.
			if (data == null)
			{
				toShowToast(R.string.net_error);
			}
			else
			{
				String code = data.getCode();
				// Only a code equal to "0000" updates the display; any other code changes nothing
				// here.
				if (code.equals("0000"))
				{
					// The book balance is formatted by DigitFormatUtils.formatDecimal with 2 as
					// its argument, then shown on the remaining-balance row followed by 元.
					String mMoney = DigitFormatUtils.formatDecimal(data.getBook_balance(), 2);
					abRemainLay.setItemPrompt(mMoney+"元");
				}
			}
		}
	};
}
