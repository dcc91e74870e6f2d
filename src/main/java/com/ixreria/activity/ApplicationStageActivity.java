/*
 * Requests the installment-application description and shows it. initData sends the token, plus
 * the order id when the intent carries one, to FIRST_STAG, then shows the returned message and
 * loads the returned URL in the WebView. The request goes straight to VolleyTool under the
 * activity tag rather than through addRequest, so onDestroy cancels it by that tag.
 */
package com.ixreria.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixreria.bean.v2.ApplyStage;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMGsonRequest;
import com.ixreria.network.AMUrl;
import com.ixreria.network.VolleyTool;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请分期: 取分期申请的说明页 (FIRST_STAG, 订单来的带 stage_orderid) 并显示
 */
public class ApplicationStageActivity extends BaseActivity {

	@ViewInject(R.id.as_message)
	private TextView asMessage;
	@ViewInject(R.id.as_web)
	private WebView asWeb;

	@Override
	public int setContentViewResId() {
		return R.layout.application_stage_layout;
	}

	@Override
	public void initView() {
		setTitle("申请分期");
	}

	@Override
	public void initData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		// A missing extra defaults to 0, so only positive ids such as 1024 add ordersId.
		int orderId = getIntent().getIntExtra("stage_orderid", 0);
		if (orderId > 0) {
			params.put("ordersId", String.valueOf(orderId));
		}
		String url = AMUrl.appendParams(mContext, AMUrl.FIRST_STAG, params);
		// 小豆的接口以 "0000" 表示成功, 回答不是 AMBaseDto
		VolleyTool.getInstance(mContext).add(new AMGsonRequest<ApplyStage>(url, ApplyStage.class,
				new Response.Listener<ApplyStage>() {
					@Override
					public void onResponse(ApplyStage stage) {
						// The page loads only when the code is "0000" and a URL is present; the
						// message is shown in both cases.
						if ("0000".equals(stage.getCode()) && !TextUtils.isEmpty(stage.getContentUrl())) {
							asMessage.setText(stage.getMessage());
							asWeb.loadUrl(stage.getContentUrl());
						} else {
							asMessage.setText(stage.getMessage());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						toShowToast("网络不给力");
					}
				}), getTag());
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending request so its listener does not touch views after destruction.
		VolleyTool.getInstance(mContext).cancel(getTag());
		super.onDestroy();
	}
}
