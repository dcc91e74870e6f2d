/*
 * Shows a paged list of product masters with pull-to-refresh and load-more. Each request asks the
 * server for currentPage. processor hides the loading dialog and stops both list indicators; on
 * success it stores the page items and page info and calls refreshListView. refreshListView syncs
 * the page counters from the server, then either replaces or appends the adapter's data, depending
 * on which gesture started the load.
 */
package com.ixreria.marketing.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.actionbar.AMActionBar;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.adapter.MasterListAdapter;
import com.ixreria.bean.MasterListBean;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：MasterListActvity 类描述：商品大师首页
 */
public class MasterListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ptrListView.IXListViewListener {

	@InjectView(R.id.actionbar)
	AMActionBar mActionbar;
	@InjectView(R.id.lv_master)
	ptrListView mLvMaster;
	private MasterListAdapter mAdapter;
	private List<MasterListBean.MasterItemBean> mMaster;
	private AMLoadingDialog mLoadingDailog;
	private Context mContext;

	private int currentPage;
	/**
	 * The known page count. It is 0 until the first page info arrives, so a load-more before then
	 * shows the end toast.
	 */
	private int totalPage;
	private boolean isFirstLoad;
	private PageInfoDto mPage;
	private AMHttpRequest mRequest;
	/**
	 * The gesture that started the pending request: 1 means refresh (clear, then add) and 2 means
	 * load more (append). It is 0 for the initial load, which also appends.
	 */
	private int action;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_master_list;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
	}

	@Override
	public void initData() {
		mContext = this;
		mActionbar.setBack(this);
		mActionbar.setTitle(R.string.product_master);
		// Paging starts at 1. isFirstLoad lets only the first request show the blocking dialog.
		currentPage = 1;
		isFirstLoad = true;
		mLoadingDailog = new AMLoadingDialog(mContext);
		mAdapter = new MasterListAdapter(mContext);
		mLvMaster.setAdapter(mAdapter);
		mLvMaster.setPullRefreshEnable(true);
		mLvMaster.setPullLoadEnable(true);
		mLvMaster.setXListViewListener(this);
		mLvMaster.setOnItemClickListener(this);
		requestData();
	}

	private void requestData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", Integer.toString(currentPage));
		String get_master_url = AMUrl.appendParams(mContext,
				AMUrl.MASTER_URL, params);
		mRequest =
				new AMHttpRequest<AMBasePlusDto<MasterListBean>>(mContext, get_master_url,
						new TypeToken<AMBasePlusDto<MasterListBean>>() {
						}.getType(), processor, getTag());
		addRequest(mRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefresh() {
		action = 1;
		currentPage = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		action = 2;
		// For example, at currentPage 2 of totalPage 3, page 3 is requested. At 3 of 3, the footer
		// is stopped and the end toast shown instead of a request.
		if (currentPage < totalPage) {
			currentPage++;
			requestData();
		} else {
			mLvMaster.stopLoadMore();
			AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * The server's page info, when present, overrides the local counters, so currentPage matches
	 * what was actually returned.
	 */
	private void refreshListView() {
		if (mPage != null) {
			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();
		}
		// Only a refresh clears the adapter first, so refreshed results replace the list while the
		// initial load and load-more append.
		if (action == 1) {
			mLvMaster.stopRefresh();
			mAdapter.clearData();
		} else if (action == 2) {
			mLvMaster.stopLoadMore();
		}
		mAdapter.addData(mMaster);
		mAdapter.notifyDataSetChanged();
	}

	private AMNetworkProcessor<AMBasePlusDto<MasterListBean>> processor =
			new AMNetworkProcessor<AMBasePlusDto<MasterListBean>>() {

				public void onPreProecss() {
					super.onPreProecss();
					// The dialog is shown for the very first request only. Refreshes and load-more
					// rely on the list's own header and footer indicators.
					if (isFirstLoad) {
						mLoadingDailog.show();
						isFirstLoad = false;
					}
				};

				public void onPostProcess(AMBasePlusDto<MasterListBean> data) {
					super.onPostProcess(data);
					mLoadingDailog.hide();
					// Both indicators are stopped on every reply, including failures, so the list
					// never stays stuck in a loading state.
					mLvMaster.stopRefresh();
					mLvMaster.stopLoadMore();
					if (data != null) {
						if (data.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
							MasterListBean bean = data.getData();
							if (bean != null) {
								// Arrays.asList wraps the returned array as a fixed-size list
								// backed by it. This list is what refreshListView hands to the
								// adapter.
								mMaster = Arrays.asList(bean.getPagedata());
								mPage = bean.getPageinfo();
								refreshListView();
							}
						} else {
							AMToast.show(mContext, data.getMsg(), Toast.LENGTH_SHORT);
						}
					}

				};
			};
}
