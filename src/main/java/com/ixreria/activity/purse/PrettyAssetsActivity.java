/*
 * Shows the cumulative investment total and a list of investment records fetched from
 * AMUrl.ASSETS_V2. initData creates the adapter before calling loadAssets, so processor always has
 * an adapter to refresh. loadAssets builds the URL with the login token, queues the request and
 * switches the ExceptionView to loading. processor maps the response to a view state: failed on
 * null, no data on an empty list, and content otherwise. Any code other than 0000 shows the server
 * message. Tapping the failed view retries through loadAssets.
 */
package com.ixreria.activity.purse;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.AssetsAdapter;
import com.ixreria.bean.v2.AssetsTotalBean;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.DigitFormatUtils;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 美丽宝: 累计投资金额和投资记录
 */
public class PrettyAssetsActivity extends BaseActivity {

	@ViewInject(R.id.pa_total)
	private TextView totalView;

	@ViewInject(R.id.list)
	private ListView listView;

	@ViewInject(R.id.ex_view)
	private ExceptionView exView;

	private AssetsAdapter adapter;

	@Override
	public int setContentViewResId() {
		return R.layout.pretty_assets_layout;
	}

	@Override
	public void initView() {
		setTitle("美丽宝");
		exView.addViewToList(listView);
		exView.setClickAction(new ExceptionView.ClickAction() {
			@Override
			public void doLoadFailedAction(android.view.View view) {
				loadAssets();
			}
		});
	}

	@Override
	public void initData() {
		adapter = new AssetsAdapter(mContext);
		listView.setAdapter(adapter);
		loadAssets();
	}

	private void loadAssets() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ClientApplication.app.getToken());
		String url = AMUrl.appendParams(mContext, AMUrl.ASSETS_V2, params);
		addRequest(AMHttpRequest.withErrorCodeProcessor(mContext, url, new TypeToken<AssetsTotalBean>() {
		}.getType(), processor, getTag()));
		exView.showExceptionView(ExceptionView.LOADING);
	}

	private AMNetworkProcessor<AssetsTotalBean> processor = new AMNetworkProcessor<AssetsTotalBean>() {
		@Override
		public void onPostProcess(AssetsTotalBean data) {
			super.onPostProcess(data);
			if (data == null) {
				exView.showExceptionView(ExceptionView.LOAD_FAILED);
			} else if (TextUtils.equals(data.getCode(), "0000")) {
				// The total is formatted to 2 decimals with 元 appended before the list is checked,
				// so it shows even when there are no records.
				totalView.setText(DigitFormatUtils.formatDecimal(data.getCumulative_amount(), 2) + "元");
				if (data.getItems() == null || data.getItems().isEmpty()) {
					exView.showExceptionView(ExceptionView.NO_DATA);
				} else {
					adapter.refreshItems(data.getItems());
					exView.showExceptionView(ExceptionView.CONTENT);
				}
			} else {
				toShowToast(data.getMsg());
				exView.showExceptionView(ExceptionView.LOAD_FAILED);
			}
		}
	};
}
