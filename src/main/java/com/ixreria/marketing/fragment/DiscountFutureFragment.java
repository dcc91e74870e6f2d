/*
 * Lists discount stores with upcoming sales, paging through a marketing endpoint with
 * pull-to-refresh and load-more. initData wires up the list and adapter, sends the first request
 * and starts a one-second clock. The getListData callback stores the server time, page info and
 * stores, and then refreshData merges them into the adapter. The shared field action tells that
 * callback whether a reply answers a refresh (1), a load-more (2) or the initial load (0). That
 * decides whether the list is cleared first and whether a failed request gives back its page
 * number. Tapping a store opens its discount product list.
 */
package com.ixreria.marketing.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixreria.account.PageInfoDto;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.marketing.activity.DiscountProductListActivity;
import com.ixreria.marketing.adapter.DiscountStoreAdapter;
import com.ixreria.marketing.bean.DiscountStoreBean;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DiscountFutureFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener{

	private ptrListView mLvFreeCatch;
	private DiscountStoreAdapter mAdapter;
	private AMHttpRequest mRequest;

	private Context mContext;

	/**
	 * Set to 1 by onRefresh and 2 by onLoadMore, and stays 0 until either runs; it is read by
	 * refreshData and the response callback.
	 */
	private int action;
	private PageInfoDto mPage;
	private DiscountStoreBean.DiscountStoreItemBean[] mStores;

	private String cityName;
	private int currentPage;
	private int totalPage;
	private AMLoadingDialog mLoadingDailog;
	/**
	 * True only until the first request's pre-process step, so the loading dialog is shown once
	 * per initData.
	 */
	private boolean isFirstLoad;

	/**
	 * Server time used by the adapter; each successful response replaces it, and each timer tick
	 * in between adds 1000.
	 */
	private long mCurrentTime;

	private Timer timer;

	@Override
	public int setContentViewResId() {
		return R.layout.layout_free_catch_list;
	}

	@Override
	public void initView() {
		mLvFreeCatch = (ptrListView) rootView.findViewById(R.id.lv_free_catch);
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		mContext = getActivity();
		currentPage = 1;
		isFirstLoad = true;

		mLoadingDailog = new AMLoadingDialog(mContext);
		mLvFreeCatch.setPullLoadEnable(true);
		mAdapter = new DiscountStoreAdapter(mContext);
		mLvFreeCatch.setAdapter(mAdapter);

		mLvFreeCatch.setXListViewListener(this);
		mLvFreeCatch.setOnItemClickListener(this);

		getListData();
		startClock();
	}

	private void startClock() {
		timer = new Timer();
		// The task runs on the Timer's own thread, starting at once and repeating every 1000 ms,
		// and pushes the advanced time into the adapter.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mCurrentTime += 1000;
				if (mAdapter != null) {
					mAdapter.setCurrentTime(mCurrentTime);
				}
			}
		},0,1000);
	}

	@Override
	public void onDestroyView() {
		// Cancelling stops the ticks once the view is gone; a later initData creates a new Timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroyView();
	}

	/**
	 * 刷新列表
	 */
	private void refreshData() {

		// Takes the server's paging so onLoadMore compares real values; for example, page info of
		// 2 of 5 allows three more load-mores.
		if (mPage != null) {

			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();

		}

		// A refresh replaces the list and a load-more appends to it; the initial load (action 0)
		// appends to the still empty adapter.
		if (action == 1) {
			mLvFreeCatch.stopRefresh();
			mAdapter.clearData();
		} else if (action == 2) {
			mLvFreeCatch.stopLoadMore();
		}

		mAdapter.addData(Arrays.asList(mStores));
		mAdapter.setCurrentTime(mCurrentTime);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Runs on every reply, success or not, so neither the refresh nor the load-more indicator
	 * stays visible.
	 */
	private void stopLoad() {
		mLvFreeCatch.stopRefresh();
		mLvFreeCatch.stopLoadMore();
	}

	@Override
	public void onRefresh() {

		action = 1;
		currentPage = 1;
		getListData();
	}

	@Override
	public void onLoadMore() {

		action = 2;
		// totalPage is 0 until a response arrives, so a load-more before then only shows the end
		// toast; on page 3 of 3 nothing is requested either.
		if (currentPage < totalPage) {
			 currentPage ++;
			getListData();
		} else {
			mLvFreeCatch.stopLoadMore();
			AMToast.show(mContext, R.string.pulltorefresh_end,
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Builds the request for currentPage and queues it through addRequest; any exception while
	 * building is only printed, and the list stays as it was.
	 */
	private synchronized void getListData() {

		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("currentPage", Integer.toString(currentPage));

			String hostUrl = "http://api.shop.example/app/rest/amc/marketing/discount/future";
			String url = AMUrl.appendParams(mContext, hostUrl, params);

			Type type = new TypeToken<AMBasePlusDto<DiscountStoreBean>>() {
			}.getType();
			mRequest = new AMHttpRequest<AMBasePlusDto<DiscountStoreBean>>(
					mContext, url, type,
					new ErrorCodeProcessor(mContext,
							new AMNetworkProcessor<AMBasePlusDto<DiscountStoreBean>>() {

								@Override
								public void onPreProecss() {
									super.onPreProecss();
									if (isFirstLoad) {
										mLoadingDailog.show();
										isFirstLoad = false;
									}
								}

								@Override
								public void onPostProcess(
										AMBasePlusDto<DiscountStoreBean> response) {
									super.onPostProcess(response);

									mLoadingDailog.hide();
									stopLoad();

									// Success means only code "0" with non-null data; that path
									// updates the shared state, redraws and returns early. A null
									// response shows a network-error toast, while a non-zero code
									// or null data falls through silently.
									if (response != null) {
	
	
										String code = response.getCode();
										if (code.equals("0")) {
	
											DiscountStoreBean data = response.getData();
											if (data != null) {
	
												mCurrentTime = data.getCurrentTime();
												mPage = data.getPageinfo();
												mStores = data.getPagedata();
	
												refreshData();
												return;
	
											}
										}
	
									} else {
										AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
									}
									// A load-more that brought no page gives its page number back.
									if (action == 2) {
										// For example, a load-more from page 2 asked for page 3;
										// after a failure currentPage is 2 again, so the next
										// load-more requests page 3 once more.
										currentPage--;
									}
								}
	
							}), getTag());
			addRequest(mRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The store's id is sent as discount_id and its title as discount_name, and is_discount
		// puts the product list in discount mode.
		DiscountStoreBean.DiscountStoreItemBean item = (DiscountStoreBean.DiscountStoreItemBean) parent.getAdapter()
				.getItem(position);
		int product_id = item.getId();

		Intent intent = new Intent(mActivity, DiscountProductListActivity.class);
		intent.putExtra("discount_id", product_id);
		intent.putExtra("discount_name", item.getTitle());
		intent.putExtra("is_discount", true);
		startActivity(intent);
	}
}
