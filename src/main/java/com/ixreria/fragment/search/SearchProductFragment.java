/*
 * Shows product search results in a two-column pull-to-refresh grid, using the filter held by the
 * host SearchActivity. Each load goes through getListData, which builds the query from the current
 * filter and the stored location, then sends a paged HTTP request. When a successful response
 * arrives, refreshData takes the page numbers from the server and either clears the grid or
 * appends to it, depending on the shared action field. The triggers are the first load, pull down,
 * pull up, the retry on the failure view and researchData; each one sets action and currentPage
 * before calling getListData. initData depends on mContext, mListView and exView, which initView
 * sets up.
 */
package com.ixreria.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.product.ProductDetailActivityV2;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.adapter.SearchProductListAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchProductListBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.constant.SearchConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.network.ErrorCodeProcessor;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.utils.SearchFilter;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshGridView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductFragment extends BaseV4Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Values for action: ACTION_REFRESH is 1 and ACTION_LOADMORE is 2.
	 */
	private static final int ACTION_REFRESH = 1;
	private static final int ACTION_LOADMORE = ACTION_REFRESH + 1;
	private PullToRefreshGridView mListView;
	@ViewInject(R.id.ex_view)
	private ExceptionView exView;
	/**
	 * currentPage is the page sent in the next request, and a successful response overwrites it
	 * with the server's page number. totalPage is the upper bound that pull-up checks before it
	 * asks for another page.
	 */
	private int currentPage, totalPage;
	/**
	 * Holds only the items of the latest page, because each successful response replaces it before
	 * refreshData appends it to the adapter.
	 */
	private List<SearchProductListBean.ProductItemBean> mProducts = new ArrayList<SearchProductListBean.ProductItemBean>();
	private SearchProductListAdapter mAdapter;
	private PageInfoDto mPage;
	private Context mContext;
	/**
	 * While this is true, the next request shows the loading dialog once and then clears the flag.
	 */
	private boolean isFirstLoad;
	private AMLoadingDialog mLoadingDailog;
	private AMHttpRequest mRequest;
	private TextView mTvSearchContent, mTvSearchNumber;
	private SearchFilter mSf;
	private LinearLayout mLySearchHint;
	/**
	 * Every trigger sets this before it requests data, and refreshData reads it when the response
	 * arrives to choose between clearing and appending.
	 */
	private int action;

	/**
	 * The filter is read again on every call, so a changed filter applies to the next page or
	 * research. The cast throws if the host activity is not a SearchActivity.
	 */
	private synchronized void getListData() {
		mSf = ((SearchActivity) getActivity()).getSearchFilter();
		String lat = UserSP.getInstance().getLatitude();
		String lon = UserSP.getInstance().getLongitude();
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", Integer.toString(currentPage));
		// The type parameter is sent only when the filter holds a real type, not the NONE marker.
		if (mSf.type != SearchConstant.SearchType.NONE) {
			params.put("type", Integer.toString(mSf.type));
		}
		if (!TextUtils.isEmpty(mSf.queryName)) {
			// When queryName equals either of these two literals, the type key is put again with a
			// null value, which replaces any value set just above.
			if (mSf.queryName.equals("一元") || mSf.queryName.equals("1元")) {
				params.put("type", null);
			}
		}
		if (mSf.categoryId != SearchConstant.SearchCategory.NONE) {
			params.put("categoryId", Integer.toString(mSf.categoryId));
		}
		params.put("cityName", mSf.cityName);
		params.put("orderBy", mSf.orderBy);
		params.put("queryName", mSf.queryName);
		params.put("lon", lon);
		params.put("lat", lat);

		// Only the orderBy value "6.1" adds distanceSort=1 to the query.
		if (TextUtils.equals(mSf.orderBy, "6.1")) {
			params.put("distanceSort", "1");
		}
		String url = AMUrl.appendParams(mContext, AMUrl.SEARCH_PRODUCT_URL, params);
		mRequest = new AMHttpRequest<AMBasePlusDto<SearchProductListBean>>(mContext, url,
				new TypeToken<AMBasePlusDto<SearchProductListBean>>() {
				}.getType(), new ErrorCodeProcessor<AMBasePlusDto<SearchProductListBean>>(mContext,
				new AMNetworkProcessor<AMBasePlusDto<SearchProductListBean>>() {
					@Override
					public void onPostProcess(AMBasePlusDto<SearchProductListBean> searchProductBean) {
						super.onPostProcess(searchProductBean);
						// The dialog is hidden and pulling is disabled before the outcome is
						// checked. On success refreshData turns a pull mode back on; on failure
						// restorePull does so only when the grid already has items.
						mLoadingDailog.hide();
						stopLoad();
						if (searchProductBean != null) {
							if (searchProductBean.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
								SearchProductListBean productList = searchProductBean.getData();
								if (productList != null) {
									mPage = productList.getPageinfo();
									// Wraps the returned array as a fixed-size list of this page's
									// items.
									mProducts = Arrays.asList(productList.getPagedata());
									refreshData();
								}
							} else {
								// With an empty grid the failure view is shown, and its retry
								// action restarts from page 1. Otherwise the loaded items stay
								// visible and paging is restored.
								if (mAdapter.getCount() == 0) {
									exView.showExceptionView(ExceptionView.LOAD_FAILED);
								} else {
									exView.showExceptionView(ExceptionView.CONTENT);
									restorePull();
								}
							}
						} else {
							// A null response counts as a network failure and is handled like a
							// non-success code after the toast.
							AMToast.show(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT);
							if (mAdapter.getCount() == 0) {
								exView.showExceptionView(ExceptionView.LOAD_FAILED);
							} else {
								exView.showExceptionView(ExceptionView.CONTENT);
								restorePull();
							}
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
				}), this.getTag());
		addRequest(mRequest);
		// The loading state appears only while the grid is empty, so loading more pages keeps the
		// current items on screen.
		if (mAdapter.getCount() == 0) {
			exView.showExceptionView(ExceptionView.LOADING);
		}
	}

	private void gotoProductDetailActivity(int id) {
		Intent intent = new Intent(mContext, ProductDetailActivityV2.class);
		intent.putExtra("productid", id);
		startActivity(intent);
	}

	/**
	 * Applies the response already stored in mPage and mProducts. It copies the page numbers,
	 * shows the query and the server's total count when the query is non-empty, then clears or
	 * appends and picks the empty or content view.
	 */
	private void refreshData() {

		if (mPage != null) {
			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();
			if (mSf != null) {
				if (!TextUtils.isEmpty(mSf.queryName)) {
					mLySearchHint.setVisibility(View.VISIBLE);
					mTvSearchContent.setText(mSf.queryName);
					mTvSearchNumber.setText(Integer.toString(mPage.getTotalCount()));
				} else {
					mLySearchHint.setVisibility(View.GONE);
				}
			}
		}
		// The first load and every research count as a refresh.
		if (action == ACTION_REFRESH) {
			// After a refresh only pull-up is allowed, and the adapter is cleared so the new page
			// replaces the old results.
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mAdapter.clearData();

		} else if (action == ACTION_LOADMORE) {
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		mAdapter.addData(mProducts);
		mAdapter.notifyDataSetChanged();
		if (mAdapter.getCount() == 0) {
			exView.showExceptionView(ExceptionView.NO_DATA);
		} else {
			exView.showExceptionView(ExceptionView.CONTENT);
		}
	}

	/**
	 * Ends the pull animation and blocks new pulls while the response is handled.
	 */
	private void stopLoad() {
		mListView.onRefreshComplete();
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * Resets currentPage to the last page that loaded. Example: page 2 loaded, pull-up moves
	 * currentPage to 3, the request fails, and currentPage returns to 2 so the next pull asks for
	 * 3 again.
	 */
	private void restorePull() {
		if (mPage != null) {
			currentPage = mPage.getCurrentPage();
		}
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		currentPage = 1;
		isFirstLoad = false;
		mLoadingDailog = new AMLoadingDialog(mContext);
		mAdapter = new SearchProductListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				action = ACTION_REFRESH;
				currentPage = 1;
				getListData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				action = ACTION_LOADMORE;
				// Example: with currentPage 2 and totalPage 2, no request is sent; the end toast
				// shows and the pull animation stops.
				if (currentPage < totalPage) {
					currentPage++;
					getListData();
				} else {
					AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
					mListView.onRefreshComplete();
				}

			}
		});
		mListView.setOnItemClickListener(this);
		action = ACTION_REFRESH;
		getListData();
	}

	@Override
	public void initView() {
		mContext = getActivity();
		mListView = (PullToRefreshGridView) rootView.findViewById(R.id.lv_pulltorefresh);
		mLySearchHint = (LinearLayout) rootView.findViewById(R.id.ly_search_hint);
		mTvSearchContent = (TextView) rootView.findViewById(R.id.tv_search_content);
		mTvSearchNumber = (TextView) rootView.findViewById(R.id.tv_search_number);
		// Two columns with 12dp of spacing both ways, converted to pixels for this screen.
		mListView.getRefreshableView().setNumColumns(2);
		mListView.getRefreshableView().setVerticalSpacing(AndroidUtils.dip2px(mContext, 12));
		mListView.getRefreshableView().setHorizontalSpacing(AndroidUtils.dip2px(mContext, 12));
		exView.addViewToList(mListView);
		exView.setClickAction(new ExceptionView.ClickAction() {

			@Override
			public void doLoadFailedAction(View v) {
				// Retry from the failure view always starts over from page 1 as a refresh.
				action = ACTION_REFRESH;
				currentPage = 1;
				getListData();
			}
		});
	}

	@Override
	public int setContentViewResId() {
		return R.layout.layout_pulltorefresh_grid;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// With the adapter gone, researchData does nothing after the fragment is destroyed.
		mAdapter = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked item comes from the adapter at this position and is cast to a product bean,
		// and its id opens the detail screen.
		SearchProductListBean.ProductItemBean bean = (SearchProductListBean.ProductItemBean) parent.getAdapter().getItem(position);
		gotoProductDetailActivity(bean.getId());
	}

	/**
	 * Clears the grid and searches again with the current filter, from page 1.
	 */
	public void researchData() {
		if (mAdapter != null) {
			action = ACTION_REFRESH;
			currentPage = 1;
			// The grid is emptied before the request, so it shows the loading view right away
			// instead of the old results.
			mAdapter.clearData();
			mAdapter.notifyDataSetChanged();
			getListData();
		}
	}
}
