/*
 * Shows a paged list of discount stores with pull-to-refresh and opens a store's product list when
 * an item is tapped. initData wires up the list, sends the first page request and starts a
 * one-second clock. Each pull sets action and currentPage before getListData builds the request.
 * The reply handler stores the server time, page info and items, and refreshData then uses action
 * to decide whether to clear the adapter and which pull directions to allow. mCurrentTime is
 * shared by the reply handler, refreshData and the timer, which adds 1000 to it on each tick and
 * passes it to the adapter.
 */
package com.ixreria.fragment.marketing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.marketing.DiscountProductListActivity;
import com.ixreria.adapter.DiscountStoreAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.DiscountStoreBean;
import com.ixreria.bean.DiscountStoreBean.DiscountStoreItemBean;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase.Mode;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase.OnRefreshListener2;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 特价现在.
 */
public class DiscountNowFragment extends BaseV4Fragment implements
		OnItemClickListener {

	private static final String TAG = "DiscountNowFragment";

	// 刷新状态
	private static final int ACTION_REFRESH = 1;
	private static final int ACTION_LOADMORE = 2;
	/**
	 * Set by each pull before its request and read by the reply handler and refreshData. It stays
	 * 0 for the first load from initData, so on that first page refreshData neither clears the
	 * adapter nor changes the mode.
	 */
	private int action;

	private Context mContext;
	private PullToRefreshListView mLvFreeCatch;
	private DiscountStoreAdapter mAdapter;
	private AMLoadingDialog mLoadingDailog;
	private AMHttpRequest mRequest;
	/**
	 * Holds only the latest page's items; refreshData appends them to the adapter.
	 */
	private DiscountStoreItemBean[] mStores;
	private PageInfoDto mPage;
	/**
	 * Server time from the latest reply, counted in milliseconds, since the clock adds 1000 per
	 * second; it is 0 until the first successful reply.
	 */
	private long mCurrentTime;
	private Timer timer;

	private String cityName;

	private int currentPage;
	/**
	 * Stays 0 until a page arrives, so a pull-up before then only shows the end toast (1 < 0 is
	 * false).
	 */
	private int totalPage;
	/**
	 * Makes the loading dialog appear for the first request only; later pulls rely on the list's
	 * own indicator.
	 */
	private boolean isFirstLoad;

	@Override
	public void initView() {
		this.mLvFreeCatch = (PullToRefreshListView) rootView
				.findViewById(R.id.ptr_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		this.mContext = getActivity();
		this.currentPage = 1;
		this.isFirstLoad = true;
		mLoadingDailog = new AMLoadingDialog(mContext);
		this.mAdapter = new DiscountStoreAdapter(mContext);
		mLvFreeCatch.setAdapter(this.mAdapter);
		this.mLvFreeCatch.setMode(Mode.BOTH);
		mLvFreeCatch
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						action = ACTION_REFRESH;
						// A pull-down always restarts from page 1; refreshData clears the old rows
						// when the reply arrives.
						currentPage = 1;
						getListData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						action = ACTION_LOADMORE;
						// Example: on page 2 of 3 this requests page 3; on page 3 of 3 it only
						// shows the end toast.
						if (currentPage < totalPage) {
							currentPage++;
							getListData();
						} else {
							AMToast.show(mContext, R.string.pulltorefresh_end,
									Toast.LENGTH_SHORT);
						}
					}
				});
		mLvFreeCatch.setOnItemClickListener(this);
		getListData();
		// The clock starts before any reply, so it counts up from 0 until the first page sets the
		// server time.
		startClock();
	}

	/**
	 * Adds currentPage as a query parameter, wraps the reply handler in ErrorCodeProcessor and
	 * queues the request with the fragment's tag. Any exception while building the request is
	 * printed and swallowed, so no request is sent and currentPage keeps whatever value the caller
	 * set.
	 */
	private synchronized void getListData() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("currentPage", Integer.toString(currentPage));
			String url = AMUrl.appendParams(mContext, AMUrl.DISCOUNT_NOW_URL,
					params);
			mRequest = new AMHttpRequest<AMBasePlusDto<DiscountStoreBean>>(
					mContext,
					url,
					new TypeToken<AMBasePlusDto<DiscountStoreBean>>() {
					}.getType(),
					new ErrorCodeProcessor<AMBasePlusDto<DiscountStoreBean>>(
							mContext,
							new AMNetworkProcessor<AMBasePlusDto<DiscountStoreBean>>() {
								@Override
								public void onPostProcess(
										AMBasePlusDto<DiscountStoreBean> response) {
									super.onPostProcess(response);
									mLoadingDailog.hide();
									// The pull indicator is reset on every reply, errors included;
									// refreshData then picks the pull directions after a
									// successful page.
									stopLoad();
									if (response != null) {
										// A reply with a non-success code or no data falls through
										// to the page rollback below without showing a toast here.
										if (response.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
											DiscountStoreBean data = response
													.getData();
											if (data != null) {
												mCurrentTime = data
														.getCurrentTime();
												mPage = data.getPageinfo();
												mStores = data.getPagedata();
												refreshData();
												// Returning here skips the rollback, so a successful
												// load-more keeps its new page number.
												return;
											}
										}
									} else {
										AMToast.show(
												mContext,
												mContext.getString(R.string.net_error),
												Toast.LENGTH_SHORT);
									}
									// A load-more that brought no page gives its page number back.
									if (action == ACTION_LOADMORE) {
										currentPage--;
									}
								}

								@Override
								public void onPreProecss() {
									super.onPreProecss();
									if (isFirstLoad) {
										mLoadingDailog.show();
										isFirstLoad = false;
									}
								};
							}), getTag());
			addRequest(mRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshData() {
		if (this.mPage != null) {
			// The server's page info replaces the local counters. Example: pageinfo 2 of 5 sets
			// currentPage 2 and totalPage 5, so the next pull-up asks for page 3.
			this.currentPage = this.mPage.getCurrentPage();
			this.totalPage = mPage.getTotalPage();
		}
		if (this.action == ACTION_REFRESH) {
			// After a pull-down only pull-up stays enabled; a load-more turns both directions back
			// on.
			this.mLvFreeCatch.setMode(Mode.PULL_FROM_END);
			this.mAdapter.clearData();
		} else if (this.action == ACTION_LOADMORE) {
			this.mLvFreeCatch.setMode(Mode.BOTH);
		}
		// Skipped when mStores is null, because Arrays.asList throws NullPointerException on it.
		// Items go after any clear done above.
		if (this.mStores != null) {
			this.mAdapter.addData(Arrays.asList(this.mStores));
		}
		// The adapter gets the fresh server time at the same moment as the new rows, before the
		// clock's next tick.
		this.mAdapter.setCurrentTime(this.mCurrentTime);
		this.mAdapter.notifyDataSetChanged();
	}

	/**
	 * The timer runs on its own thread, ticking at once and then every 1000 ms; it updates the
	 * adapter's time but does not call notifyDataSetChanged.
	 */
	private void startClock() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mCurrentTime += 1000;
				if (mAdapter != null) {
					mAdapter.setCurrentTime(mCurrentTime);
				}
			}
		}, 0, 1000);
	}

	private void stopLoad() {
		this.mLvFreeCatch.onRefreshComplete();
	}

	@Override
	public void onDestroy() {
		// The timer is cancelled before the fragment is torn down so that its thread stops
		// ticking.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from the list view's adapter at the clicked position and passed as id,
		// title and is_discount=true extras.
		DiscountStoreItemBean item = (DiscountStoreItemBean) parent.getAdapter()
				.getItem(position);
		int discountId = item.getId();
		Intent intent = new Intent(mActivity, DiscountProductListActivity.class);
		intent.putExtra("discount_id", discountId);
		intent.putExtra("discount_name", item.getTitle());
		intent.putExtra("is_discount", true);
		startActivity(intent);
	}
}
