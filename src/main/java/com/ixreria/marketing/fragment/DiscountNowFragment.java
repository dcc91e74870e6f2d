/*
 * Lists discount stores whose sales are running now. It pages through its endpoint with
 * pull-to-refresh and load-more, and keeps a one-second clock so the adapter can show times
 * against the server's time. initData binds the list, sends page 1 and starts the timer. Each
 * response callback stores the server time, page info and store array, then refreshData clears or
 * appends according to the shared action flag (1 refresh, 2 load-more, 0 initial). currentPage and
 * totalPage carry the paging between onLoadMore and those replies, and a tapped store opens its
 * discount product list.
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

public class DiscountNowFragment extends BaseV4Fragment implements ptrListView.IXListViewListener, AdapterView.OnItemClickListener{

	private static final String TAG = "DiscountNowFragment";
	private ptrListView mLvFreeCatch;
	private DiscountStoreAdapter mAdapter;
	private AMHttpRequest mRequest;

	private Context mContext;

	/**
	 * Set to 1 by onRefresh and 2 by onLoadMore, and 0 before either; refreshData uses it to
	 * decide whether to clear the adapter first.
	 */
	private int action;
	private PageInfoDto mPage;
	private DiscountStoreBean.DiscountStoreItemBean[] mStores;


	private String cityName;
	private int currentPage;
	private int totalPage;
	private AMLoadingDialog mLoadingDailog;
	/**
	 * Lets the loading dialog appear only for the first request after initData; later refreshes
	 * rely on the list's own indicators.
	 */
	private boolean isFirstLoad;

	/**
	 * Starts at 0, is replaced by each successful response's currentTime and grows by 1000 on
	 * every timer tick.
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
		// Runs on the Timer's background thread with no delay and a 1000 ms period, feeding each
		// advanced time to the adapter.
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
		// Stops the clock together with the view; initData starts a new Timer if the view is
		// created again.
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

		// Server paging overwrites the local counters; for example, page info of 1 of 4 lets
		// onLoadMore request pages 2, 3 and 4.
		if (mPage != null) {

			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();

		}

		// Refresh clears before adding, load-more only appends, and the initial load adds to the
		// empty adapter.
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
	 * Called for every reply, so whichever of the two indicators is active is stopped.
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
		// Nothing loads until a reply has set totalPage above currentPage, because totalPage
		// starts at 0.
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
	 * Sends currentPage as a query parameter and queues the request; exceptions while building it
	 * are printed and otherwise ignored.
	 */
	private synchronized void getListData() {

		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("currentPage", Integer.toString(currentPage));

			String hostUrl = "http://api.shop.example/app/rest/amc/marketing/discount/now";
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

									// Only code "0" with non-null data redraws the list; a null
									// response shows the network-error toast, and any other reply
									// changes nothing. In every failing case currentPage keeps the
									// value onLoadMore gave it.
									if (response != null) {
	
	
										String code = response.getCode();
										if (code.equals("0")) {
	
											DiscountStoreBean data = response.getData();
											if (data != null) {
	
												mCurrentTime = data.getCurrentTime();
												mPage = data.getPageinfo();
												mStores = data.getPagedata();
	
												refreshData();
	
											}
										}
	
									} else {
										AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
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
		// The row's store gives discount_id and discount_name for DiscountProductListActivity,
		// opened in discount mode.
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
