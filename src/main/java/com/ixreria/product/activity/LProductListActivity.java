/*
 * Shows the products of one life category at a time, chosen from a row of buttons built from the
 * server's category list. initData reads the top classification from the launching intent and
 * requests the categories; each category becomes a button whose view id is the category id, and
 * tapping it requests that category's first page. Pull-down and load-more both go through
 * requestProduct, and the shared action, currentPage and totalPage fields tell the response
 * handler whether to replace or append the list and how to roll back a failed page. Tapping a
 * product opens LProductDetailActivity with its id.
 */
package com.ixreria.product.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.account.PageInfoDto;
import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMLoadingDialog;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.constant.PRDConstant;
import com.ixreria.adapter.LifeProductListAdapter;
import com.ixreria.bean.LCategoryBean;
import com.ixreria.bean.LProductListBean;
import com.ixreria.bean.LifeProductListBean;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.pushtorefresh.ptrListView;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LProductListActivity extends BaseActivity implements ptrListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	@InjectView(R.id.ly_category_list)
	LinearLayout mLyCategoryList;
	@InjectView(R.id.lv_category_products)
	ptrListView mLvProdcusts;

	private Context mContext;
	private AMHttpRequest mRequest;
	/**
	 * Id of the category being shown; it matches that category's button view id, so clickListener
	 * compares them directly.
	 */
	private int categoryId;
	private int topClassify;

	private AMLoadingDialog mLoadingDailog;
	private boolean isFirstLoad;
	private List<LCategoryBean.LifeCategoryItemBean> mCategories;
	private List<LifeProductListBean.ProductBean> mProducts;
	private PageInfoDto mPage;
	private LifeProductListAdapter mAdapter;
	private int currentPage;
	/**
	 * Stays 0 until a product response carries page info, so load-more before that only shows the
	 * end toast.
	 */
	private int totalPage;
	// 1 = pull to refresh, 2 = load more
	private int action;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Switching category empties the list and restarts at page 1, but action is left as it
			// was, so the response is handled in the mode the last pull set.
			if (id != categoryId) {
				mAdapter.clearData();
				mAdapter.notifyDataSetChanged();
				categoryId = id;
				currentPage = 1;
			} else {
				// the shown category again: reloaded from its first page, as by a pull-down
				onRefresh();
				return;
			}
			requestProduct();
		}
	};
	private String cityName;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_l_product_list;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
	}

	@Override
	public void initData() {
		mContext = this;
		currentPage = 1;
		isFirstLoad = true;
		mLoadingDailog = new AMLoadingDialog(mContext);
		mAdapter = new LifeProductListAdapter(mContext);
		mLvProdcusts.setAdapter(mAdapter);
		mLvProdcusts.setPullRefreshEnable(true);
		mLvProdcusts.setPullLoadEnable(true);
		mLvProdcusts.setXListViewListener(this);
		mLvProdcusts.setOnItemClickListener(this);
		// Defaults to 0 when the intent has no such extra; it is sent as a parameter of the
		// category request.
		topClassify = getIntent().getIntExtra(PRDConstant.PRDKey.TOP_CLASSIFY, 0);
		requestCategory();
	}

	private void requestCategory() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(PRDConstant.PRDParams.TOP_CLASSIFY, Integer.toString(topClassify));
		String url = AMUrl.appendParams(mContext, "http://api.shop.example/app/rest/amc/search/category/lifecategory",
				params);
		// mRequest is replaced on every request, so it refers only to the latest one.
		mRequest = new AMHttpRequest<AMBasePlusDto<LCategoryBean>>(mContext, url,
				new TypeToken<AMBasePlusDto<LCategoryBean>>() {
				}.getType(), processor, getTag());
		addRequest(mRequest);

	}

	private void requestProduct() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(PRDConstant.PRDParams.CATEGORY_ID, Integer.toString(categoryId));
		params.put(PRDConstant.PRDParams.CURRENT_PAGE, Integer.toString(currentPage));
		String url = AMUrl.appendParams(mContext, "http://api.shop.example/app/rest/amc/search/product/lifepage",
				params);
		mRequest = new AMHttpRequest<AMBasePlusDto<LProductListBean>>(mContext, url,
				new TypeToken<AMBasePlusDto<LProductListBean>>() {
				}.getType(), productProcessor, getTag());
		addRequest(mRequest);
	}

	private AMNetworkProcessor<AMBasePlusDto<LCategoryBean>> processor = new AMNetworkProcessor<AMBasePlusDto<LCategoryBean>>() {
		@Override
		public void onPreProecss() {
			super.onPreProecss();
		};

		@Override
		public void onPostProcess(AMBasePlusDto<LCategoryBean> dto) {
			super.onPostProcess(dto);
			if (dto != null) {
				if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					LCategoryBean data = dto.getData();
					if (data != null) {
						mCategories = Arrays.asList(data.getPagedata());
						addCategory();
					}
				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		}
	};
	private AMNetworkProcessor<AMBasePlusDto<LProductListBean>> productProcessor = new AMNetworkProcessor<AMBasePlusDto<LProductListBean>>() {
		@Override
		public void onPreProecss() {
			super.onPreProecss();
			// The loading dialog appears only for the first product request; later requests rely
			// on the list's own indicators.
			if (isFirstLoad) {
				mLoadingDailog.show();
				isFirstLoad = false;
			}
		};

		@Override
		public void onPostProcess(AMBasePlusDto<LProductListBean> dto) {
			super.onPostProcess(dto);
			mLoadingDailog.hide();
			if (dto != null) {
				if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					LProductListBean data = dto.getData();
					if (data != null) {
						mProducts = Arrays.asList(data.getProducts());
						mPage = data.getPageinfo();
						refreshProduct();
						return;
					}
				} else {
					AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
				}
			}
			// Reached on a null response, an error code or a response without data.
			stopLoadFailed();
		}
	};

	private void stopLoadFailed() {
		if (action == 1) {
			mLvProdcusts.stopRefresh();
		} else if (action == 2) {
			mLvProdcusts.stopLoadMore();
			// Undoes the increment made in onLoadMore so the same page is asked for next time; on
			// page 2 of 5, load-more sets 3 and a failure returns it to 2.
			currentPage--;
		}
	}

	private void addCategory() {
		for (LCategoryBean.LifeCategoryItemBean category : mCategories) {
			// Inserting at the current child count puts each button after every existing view,
			// keeping the server's order.
			int index = mLyCategoryList.getChildCount();
			Button button = new Button(this);
			button.setText(category.getName());
			button.setId(category.getId());
			button.setOnClickListener(clickListener);
			mLyCategoryList.addView(button, index);
		}
	}

	private void refreshProduct() {
		if (mPage != null) {
			// The server's page numbers replace the local ones, so paging follows what was
			// actually returned.
			currentPage = mPage.getCurrentPage();
			totalPage = mPage.getTotalPage();
		}
		if (action == 1) {
			mLvProdcusts.stopRefresh();
			// A pull-down replaces the list; load-more appends, and any other action value appends
			// without stopping an indicator.
			mAdapter.clearData();
		} else if (action == 2) {
			mLvProdcusts.stopLoadMore();
		}
		mAdapter.addData(mProducts);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		action = 1;
		currentPage = 1;
		requestProduct();
	}

	@Override
	public void onLoadMore() {
		action = 2;
		// With currentPage 3 and totalPage 3 no request is made and the end toast shows; with 2 of
		// 3, page 3 is requested.
		if (currentPage < totalPage) {
			++currentPage;
			requestProduct();
		} else {
			mLvProdcusts.stopLoadMore();
			AMToast.show(mContext, R.string.pulltorefresh_end, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the list's adapter and cast to ProductBean; only its id is passed
		// to the detail screen.
		LifeProductListBean.ProductBean item = (LifeProductListBean.ProductBean) parent
				.getAdapter().getItem(position);
		int productId = item.getId();
		gotoDetailActivity(productId);
	}

	private void gotoDetailActivity(int id) {
		Intent toDetail = new Intent(this, LProductDetailActivity.class);
		toDetail.putExtra(PRDConstant.PRDKey.PRODUCT_ID, id);
		startActivity(toDetail);
	}
}
