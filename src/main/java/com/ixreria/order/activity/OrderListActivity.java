/*
 * Shows a paged list of the user's orders, filtered by the payStatus extra (default 1), with
 * pull-to-refresh and load-more. Every request goes through getListData, which sends the
 * application token, payStatus and currentPage. The processor takes the page data and page info
 * from the reply and calls refreshData. The action field records whether the last gesture was a
 * refresh (1) or a load-more (2), and refreshData uses it to either clear the adapter or append to
 * it.
 */
package com.ixreria.order.activity;

import android.content.Context;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.account.PageInfoDto;
import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.order.adapter.OrderListAdapter;
import com.ixreria.order.bean.OrderBean;
import com.ixreria.order.bean.OrderItemBean;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表
 * 
 * 
 */
public class OrderListActivity extends BaseActivity implements ptrListView.IXListViewListener {

	@InjectView(R.id.actionbar)
	AMActionBar mActionbar;
	@InjectView(R.id.lv_orders)
	ptrListView mLvOrders;
	private AMHttpRequest mRequest;
	private OrderListAdapter mAdapter;
	private Context mContext;
	private PageInfoDto mPage;
	/**
	 * currentPage is the page to request, and it is overwritten by the server's page info after
	 * each reply. totalPage stays 0 until the first reply with page info arrives.
	 */
	private int currentPage, totalPage;
	/**
	 * This stays 0 for the first load, so its results are appended without clearing.
	 */
	private int action;

	private int mIsPay;
	private AMLoadingDialog mLoadingDailog;
	/**
	 * This limits the loading dialog to the first request. Later requests rely on the list's own
	 * refresh and load-more indicators.
	 */
	private boolean isFirstLoad;

	private OrderItemBean[] orders;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_order_search;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
	}

	private void initActionBar() {
		mActionbar.setTitle(R.string.order_list);
		mActionbar.setBack(this);
	}

	@Override
	public void initData() {
		mContext = this;
		initActionBar();
		currentPage = 1;
		isFirstLoad = true;
		mLoadingDailog = new AMLoadingDialog(mContext);
		mAdapter = new OrderListAdapter(mContext);
		mLvOrders.setAdapter(mAdapter);
		mLvOrders.setPullRefreshEnable(true);
		mLvOrders.setPullLoadEnable(true);
		mLvOrders.setXListViewListener(this);

		mIsPay = getIntent().getIntExtra("payStatus", 1);
		getListData();
	}

	@Override
	public void onRefresh() {
		// A refresh starts over from page 1. The old rows are cleared only once the reply arrives,
		// in refreshData.
		action = 1;
		currentPage = 1;
		getListData();
	}

	@Override
	public void onLoadMore() {
		action = 2;
		// For example, with currentPage 2 and totalPage 3, page 3 is requested. At page 3 of 3, or
		// before any reply while totalPage is 0, the footer stops and an end-of-list toast is
		// shown instead.
		if (currentPage < totalPage) {
			currentPage++;
			getListData();
		} else {
			mLvOrders.stopLoadMore();
			AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
		}
	}

	private void stopLoad() {
		mLvOrders.stopRefresh();
		mLvOrders.stopLoadMore();
	}

	/**
	 * 加载订单列表数据
	 * 
	 */
	private AMNetworkProcessor<AMBasePlusDto<OrderBean>> processor = new AMNetworkProcessor<AMBasePlusDto<OrderBean>>() {
		@Override
		public void onPreProecss() {
			super.onPreProecss();
			if (isFirstLoad) {
				mLoadingDailog.show();
				isFirstLoad = false;
			}
		};

		@Override
		public void onPostProcess(AMBasePlusDto<OrderBean> dto) {
			super.onPostProcess(dto);
			// The dialog and both indicators are stopped for every reply that reaches here,
			// including error codes, so the list is not left loading.
			mLoadingDailog.hide();
			stopLoad();
			if (dto != null) {
				if (dto.getCode().equals("0")) {
					OrderBean data = dto.getData();
					if (data != null) {
						orders = data.getPagedata();
						mPage = data.getPageinfo();
						refreshData();
					}
				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		};
	};

	private void getListData() {
		String token = ClientApplication.app.getToken();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("payStatus", Integer.toString(mIsPay));
		params.put("currentPage", Integer.toString(currentPage));
		String url = AMUrl.appendParams(mContext, "https://api.clinicapp.example/clinicapp/rest/amc/orders/search", params);
		mRequest = new AMHttpRequest<AMBasePlusDto<OrderBean>>(mContext, url,
				new TypeToken<AMBasePlusDto<OrderBean>>() {
				}.getType(), processor, getTag());
		addRequest(mRequest);
	}

	private void refreshData() {
		if (mPage != null) {
			// Taking the page numbers from the server keeps onLoadMore's bound in step with the
			// real page count.
			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();
		}

		if (action == 1) {
			mLvOrders.stopRefresh();
			mAdapter.clearData();
		} else if (action == 2) {
			mLvOrders.stopLoadMore();
		}
		// Rows are appended after any clearing. With action 1 the adapter holds only this page;
		// otherwise it grows by one page.
		mAdapter.addData(Arrays.asList(orders));
		mAdapter.notifyDataSetChanged();
	}
}
