/*
 * Shows a paged product list for one classify value. Pulling down reloads from page 1 and pulling
 * up fetches the next page. getListData builds the request URL from mClassify and currentPage.
 * processor passes each response to refreshData, which takes currentPage and totalPage from the
 * server's page info and fills the adapter. The action field records which gesture started the
 * request, so refreshData knows whether to clear rows first. The loading dialog is shown only for
 * the first request.
 */
package com.ixreria.activity.product;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.adapter.ProductsAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.ProductsBean;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.google.gson.reflect.TypeToken;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshBase.Mode;
import com.ixreria.widget.handmarkpulltofresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**项目列表
 */
public class ProductsActivity extends BaseActivity {
	private static final int ACTION_REFRESH = 1;
	private static final int ACTION_LOADMORE = 2;

	private Context mContext;
	private AMLoadingDialog mLoadingDailog;

	@ViewInject(R.id.ptr_list)
	PullToRefreshListView mLvProducts;

	private ProductsAdapter mAdapter;

	private AMHttpRequest mRequest;

	private int currentPage;
	private int totalPage;
	/**
	 * True until the first request starts; onPreProecss then shows the loading dialog once and
	 * sets it to false.
	 */
	private boolean isFirstLoad;
	/**
	 * Stays 0 until a gesture sets ACTION_REFRESH or ACTION_LOADMORE, and refreshData reads it to
	 * choose between clearing and appending.
	 */
	private int action;
	private PageInfoDto mPage;

	private ProductsBean.ProductsItemBean[] products;
	private List<ProductsBean.ProductsItemBean> list;
	private int mClassify;

	private AMNetworkProcessor<AMBasePlusDto<ProductsBean>> processor = new AMNetworkProcessor<AMBasePlusDto<ProductsBean>>() {
		@Override
		public void onPreProecss() {
			super.onPreProecss();
			if (isFirstLoad) {
				mLoadingDailog.show();
				isFirstLoad = false;
			}
		}

		@Override
		public void onPostProcess(AMBasePlusDto<ProductsBean> dto) {
			super.onPostProcess(dto);
			// Every response hides the dialog and puts the list in DISABLED mode before the result
			// is checked; only refreshData sets a pull mode again, so after a failed response the
			// list stays DISABLED.
			mLoadingDailog.hide();
			stopLoad();
			if (dto != null) {
				// Only a SUCCESS code reaches refreshData; any other code shows the server's
				// message as a short toast.
				if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					ProductsBean bean = dto.getData();
					if (bean != null) {
						products = bean.getProducts();
						mPage = bean.getPageinfo();

						refreshData();
					}
				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		}
	};

	private void getListData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("classify", Integer.toString(mClassify));
		map.put("currentPage", Integer.toString(currentPage));

		String url = AMUrl.appendParams(mContext,
				AMUrl.PRUDCTS_URL, map);

		mRequest = new AMHttpRequest<AMBasePlusDto<ProductsBean>>(mContext,
				url, new TypeToken<AMBasePlusDto<ProductsBean>>() {
				}.getType(), processor, getTag());
		addRequest(mRequest);
	}

	private void refreshData() {

		// The server's page info overrides the local counters. Without it, totalPage keeps its
		// value, which starts at 0, so a pull-up on 1 < 0 only shows the end toast.
		if (mPage != null) {
			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();
		}
		// A refresh clears the old rows before adding and then allows only pull-up. A load-more
		// appends and allows both directions. On the first load action is still 0, so rows are
		// added and both directions are allowed.
		if (action == ACTION_REFRESH) {
			// 下拉刷新
			mLvProducts.setMode(Mode.PULL_FROM_END);
			mAdapter.clearData();
		} else {
			mLvProducts.setMode(Mode.BOTH);
		}

		mAdapter.addData(Arrays.asList(products));
		mAdapter.notifyDataSetChanged();

	}

	private void stopLoad() {
		mLvProducts.setMode(Mode.DISABLED);
	}

	@Override
	public void initData() {
		mContext = this;
		currentPage = 1;
		isFirstLoad = true;

		mLoadingDailog = new AMLoadingDialog(mContext);
		mAdapter = new ProductsAdapter(this);
		mLvProducts.setAdapter(mAdapter);
		mLvProducts.setMode(Mode.BOTH);

		mLvProducts
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						action = ACTION_REFRESH;
						// Resetting to page 1 makes the reload start from the top, and
						// ACTION_REFRESH makes refreshData clear the old rows.
						currentPage = 1;
						getListData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						action = ACTION_LOADMORE;
						// Example: with currentPage 2 and totalPage 3, page 3 is requested; at 3
						// of 3 the user only gets the end toast and the refresh animation stops
						// without any request.
						if (currentPage < totalPage) {
							currentPage++;
							getListData();
						} else {
							AMToast.show(mContext, R.string.pulltorefresh_end,
									Toast.LENGTH_SHORT);
							mLvProducts.onRefreshComplete();
						}
					}
				});

		Intent i = getIntent();
		// classify defaults to 0 when the intent has none, and it is sent with every page request.
		mClassify = i.getIntExtra("classify", 0);
		getListData();
	}

	@Override
	public void initView() {
	}

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_list;
	}

}
