/*
 * Voucher detail screen. The header (amount, scope, expiry, claim button) is filled at once from
 * the TicketBean in the intent, while a detail request fetches the products the voucher applies to
 * and fills the list when it answers. If flagReceive is 1 the button is live, and tapping it sends
 * a claim request with the coupon id. A success code then turns the button into a disabled
 * "claimed" state, matching what the header shows for any other flag value.
 */
package com.ixreria.activity.ticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.TicketDetailAdapter;
import com.ixreria.bean.AMBaseDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.TicketBean;
import com.ixreria.bean.TicketDetail;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.DateUtils;
import com.ixreria.utils.DigitFormatUtils;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折扣券详情
 */
public class ProductTicketDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.pt_money)
	TextView amountView;
	@ViewInject(R.id.pt_scope)
	TextView scopeView;
	@ViewInject(R.id.pt_term)
	TextView termView;
	@ViewInject(R.id.pt_obtain)
	Button obtainView;
	@ViewInject(R.id.list)
	ListView storeListView;

	private TicketBean ticket;

	@Override
	public void initData() {
		// The ticket extra must be present: both the detail request and the claim request read its
		// coupon id.
		ticket = (TicketBean) getIntent().getParcelableExtra("ticket");
		// Sent before the header is drawn, but the list is only filled later in the processor
		// callback.
		getTicketDetail();
		refreshHeader(ticket);
	}

	@Override
	public void initView() {
		setTitle("代金券详情");
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * 获取代金券详情列表
	 */
	private void getTicketDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("couponId", ticket.getCouponId());
		String url = AMUrl.appendParams(this, AMUrl.TICKET_DETAIL, params);
		AMHttpRequest request = AMHttpRequest
				.withErrorCodeAndProgressProcessor(this, url,
						new TypeToken<AMBasePlusDto<TicketDetail>>() {
						}.getType(), processor, "ticket_detail");
		addRequest(request);

	}

	/**
	 * 刷新listview
	 */
	private void refreshView(TicketDetail detail) {
		if (detail != null) {
			final List<com.ixreria.bean.ProductTicketBean> ticketBeans = detail.getProducts();
			// A null or empty product list leaves the list view without an adapter.
			if (ticketBeans != null && ticketBeans.size() > 0) {
				TicketDetailAdapter adapter = new TicketDetailAdapter(this);
				adapter.initItems(ticketBeans);
				storeListView.setAdapter(adapter);
			}
		}
	}

	/**
	 * 刷新界面
	 */
	private void refreshHeader(TicketBean detail) {
		if (detail != null) {
			String money = detail.getCouponAmount();
			// An empty or null amount is treated as "0"; other non-numeric text makes parseDouble
			// throw.
			if (TextUtils.isEmpty(money)) {
				money = "0";
			}
			double amount = Double.parseDouble(money);
			amountView.setText(DigitFormatUtils.formatDecimal(amount, 0));
			scopeView.setText(detail.getScopeTitle());
			termView.setText("有效期至  "
					+ DateUtils.getDesignatedDate(detail.getEndTime()));
			int flag = detail.getFlagReceive();
			// Only flag 1 enables the button and attaches the click listener; any other value
			// shows it as claimed and disabled.
			if (flag == 1) {
				obtainView.setText("免费领取");
				obtainView.setEnabled(true);
				obtainView.setOnClickListener(this);
			} else {
				obtainView.setText("已领取");
				obtainView.setEnabled(false);
			}
		}
	}

	@Override
	public int setContentViewResId() {
		return R.layout.product_ticket_detail_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pt_obtain:
			getTicket();
			break;

		default:
			break;
		}
	}

	/**
	 * 領取代金券函數
	 */
	private void getTicket() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		// The coupon id is sent under the parameter name "memcSeq".
		params.put("memcSeq", ticket.getCouponId());
		String url = AMUrl.appendParams(this, AMUrl.TICKET_STORE_DOWN, params);
		AMHttpRequest request = AMHttpRequest
				.withErrorCodeAndProgressProcessor(this, url,
						new TypeToken<AMBaseDto>() {
						}.getType(), processorGet, "ticket_detail_get_tag");
		request.add();
	}

	/**
	 * Field initializers run at construction, so both processors already exist when initData sends
	 * the first request.
	 */
	private AMNetworkProcessor<AMBasePlusDto<TicketDetail>> processor = new AMNetworkProcessor<AMBasePlusDto<TicketDetail>>() {

		@Override
		public void onPostProcess(AMBasePlusDto<TicketDetail> ticketDetail) {
			super.onPostProcess(ticketDetail);
			if (ticketDetail != null) {
				String code = ticketDetail.getCode();
				// The code is compared as a string against the success constant; a null code would
				// throw here.
				if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
					TicketDetail detail = ticketDetail.getData();
					refreshView(detail);
				} else {
					AMLog.e("devlog",
							"error msg : " + ticketDetail.getMsg());
				}
			}
		}
	};

	private AMNetworkProcessor<AMBaseDto> processorGet = new AMNetworkProcessor<AMBaseDto>() {

		@Override
		public void onPostProcess(AMBaseDto result) {
			if (result != null) {
				String code = result.getCode();
				if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
					// Sets the same disabled "claimed" state that refreshHeader uses, so the
					// button cannot be tapped again.
					obtainView.setText("已领取");
					obtainView.setEnabled(false);
				} else {
					AMLog.e("devlog",
							"error msg : " + result.getMsg());
				}
			}
		}
	};
}
