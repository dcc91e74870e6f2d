/*
 * Shows today's free-catch items in a paged pull-to-refresh list and opens the detail screen for a
 * tapped item. initData prepares the list, asks for page 1 and starts a clock that ticks each
 * second. The pull listeners choose action and currentPage, and getListData sends them together
 * with the user token and a fixed city code. On a successful reply the handler records the server
 * time, paging and items, and refreshData either replaces or extends the adapter's rows. The timer
 * keeps adding 1000 to the shared mCurrentTime and passes it to the adapter between replies.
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
import com.ixreria.activity.marketing.FreeCatchDetailActivity;
import com.ixreria.adapter.FreeCatchAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.FreeCatchBean;
import com.ixreria.bean.FreeCatchItemBean;
import com.ixreria.client.ClientApplication;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FreeCatchTodayFragment extends BaseV4Fragment implements OnItemClickListener {
	
	private static final String TAG = "FreeCatchTodayFragment";
	
	// 刷新状态
	private static final int ACTION_REFRESH = 1;
	private static final int ACTION_LOADMORE = 2;
	/**
	 * Stays 0 on the first load, so refreshData takes its else branch: Mode.BOTH and no clearing.
	 */
	private int action;

	private Context mContext;
	private PullToRefreshListView mLvFreeCatch;
	private FreeCatchAdapter mAdapter;
	private AMLoadingDialog mLoadingDailog;
	private AMHttpRequest mRequest;
	/**
	 * The latest page's items, appended by refreshData.
	 */
	private FreeCatchItemBean[] mFreeCatch;
	private PageInfoDto mPage;
	/**
	 * Server time in milliseconds, since the clock adds 1000 each second; 0 before the first page
	 * arrives.
	 */
	private long mCurrentTime;
	private Timer timer;
	private List<Long> mList = new ArrayList<Long>();

	private int currentPage;
	/**
	 * 0 until a page arrives, so an early pull-up only shows the end toast.
	 */
	private int totalPage;
	/**
	 * Only the first request shows the loading dialog.
	 */
	private boolean isFirstLoad;

	@Override
	public void initView() {
		this.mLvFreeCatch = (PullToRefreshListView) rootView.findViewById(R.id.ptr_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		this.mContext = getActivity();
		this.currentPage = 1;
		this.isFirstLoad = true;
		mLoadingDailog = new AMLoadingDialog(mContext);
		this.mAdapter = new FreeCatchAdapter(mContext);
		mLvFreeCatch.setAdapter(this.mAdapter);
		this.mLvFreeCatch.setMode(Mode.BOTH);
		mLvFreeCatch.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				action = ACTION_REFRESH;
				// A pull-down always asks for page 1 again; the adapter is cleared only once that
				// reply arrives.
				currentPage = 1;
				getListData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				action = ACTION_LOADMORE;
				// Example: page 3 of 5 requests page 4; page 5 of 5 resets the indicator and shows
				// the end toast without any request.
				if (currentPage < totalPage) {
					currentPage++;
					getListData();
				} else {
					mLvFreeCatch.onRefreshComplete();
					AMToast.show(mContext, R.string.pulltorefresh_end,
							Toast.LENGTH_SHORT);
				}
			}
		});
		mLvFreeCatch.setOnItemClickListener(this);
		getListData();
		// The clock counts from 0 until a reply supplies the server time.
		startClock();
	}

	/**
	 * The token, city code "0" and currentPage form the query string for the today list. An
	 * exception while building the request is printed and swallowed, so no request goes out.
	 */
	private synchronized void getListData() {
		try {
			String token = ClientApplication.app.getToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("cityCode", Integer.toString(0));
			params.put("currentPage", Integer.toString(currentPage));
			String url = AMUrl.appendParams(mContext, AMUrl.FREE_CATCH_TODAY_URL, params);
			mRequest = new AMHttpRequest<AMBasePlusDto<FreeCatchBean>>(mContext, url,
					new TypeToken<AMBasePlusDto<FreeCatchBean>>() {
					}.getType(), new ErrorCodeProcessor<AMBasePlusDto<FreeCatchBean>>(
							mContext,
							new AMNetworkProcessor<AMBasePlusDto<FreeCatchBean>>() {
								@Override
								public void onPostProcess(
										AMBasePlusDto<FreeCatchBean> response) {
									super.onPostProcess(response);
									mLoadingDailog.hide();
									// The pull indicator is reset on every reply, errors included;
									// refreshData then picks the pull directions after a
									// successful page.
									stopLoad();
									if (response != null) {
										// A non-success code or a reply without data drops through
										// to the rollback with no toast here.
										if (response.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
											FreeCatchBean data = response.getData();
											if (data != null) {
												mCurrentTime = data.getCurrentTime();
												mPage = data.getPageinfo();
												mFreeCatch = data.getFreeCatchItemBeans();
												refreshData();
												// Returning skips the rollback, so the page number
												// from a successful load-more is kept.
												return;
											}
										}
									} else {
										AMToast.show(mContext,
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
								}
							}), getTag());
			addRequest(mRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshData() {
		if (this.mPage != null) {
			// The counters come from the server, e.g. pageinfo 2 of 2 means the next pull-up only
			// shows the end toast.
			this.currentPage = this.mPage.getCurrentPage();
			this.totalPage = mPage.getTotalPage();
		}
		if (this.action == ACTION_REFRESH) {
			// Only a pull-down clears the old rows and leaves just pull-up enabled; every other
			// load allows both directions.
			this.mLvFreeCatch.setMode(Mode.PULL_FROM_END);
			this.mAdapter.clearData();
		} else {
			this.mLvFreeCatch.setMode(Mode.BOTH);
		}
		// Skipped when mFreeCatch is null, because Arrays.asList throws NullPointerException on it.
		if (this.mFreeCatch != null) {
			this.mAdapter.addData(Arrays.asList(this.mFreeCatch));
		}
		// The adapter receives the server time along with the new rows.
		this.mAdapter.setCurrentTime(this.mCurrentTime);
		this.mAdapter.notifyDataSetChanged();
	}

	/**
	 * The timer fires at once and then every 1000 ms on its own thread; it updates the adapter's
	 * time without triggering a redraw.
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
		if (timer != null) {
			timer.cancel();
			// Clearing the field after cancelling leaves nothing to cancel on a later call.
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps do nothing while the adapter is empty; otherwise only the item id goes to the
		// detail screen.
		if (this.mAdapter.getData().size() > 0) {
			FreeCatchItemBean item = (FreeCatchItemBean) parent.getAdapter().getItem(position);
			int productId = item.getId();
			Intent intent = new Intent(mActivity, FreeCatchDetailActivity.class);
			intent.putExtra("product_id", productId);
			startActivity(intent);
		}
	}
}
