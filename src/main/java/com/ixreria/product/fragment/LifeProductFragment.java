/*
 * Builds a tabbed product browser for one top classification: it requests that classification's
 * categories, then makes one LifeBaseFragment per category, plus a leading tab with no category,
 * and shows them in a view pager linked to a sliding tab strip. The network reply drives
 * everything after the first request: it stores the categories and calls refreshFragments, which
 * builds the child fragments and adapter.
 */
package com.ixreria.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.product.adapter.LifeFragmentViewPagerAdapter;
import com.ixreria.bean.LCategoryBean;
import com.ixreria.sns.bean.FragmentInfoForViewPaper;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeProductFragment extends BaseV4Fragment {
	private Context mContext;
	@InjectView(R.id.stl_sns_push)
	SlidingTabLayout mStlSnsPush;
	@InjectView(R.id.vp_sns_push)
	NoScrollViewPager mVpSnsPush;
	private LifeFragmentViewPagerAdapter mAdapter;
	private View mRootView;
	private List<LCategoryBean.LifeCategoryItemBean> mCategory;
	private List<FragmentInfoForViewPaper> mFragmentList;
	private int topClassify;

	@Override
	public int setContentViewResId() {
		return R.layout.fragment_sns_show_order;
	}


	@Override
	public void initView() {
		ButterKnife.inject(this, rootView);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		mContext = getActivity();
		// The fragment must be created with arguments; a missing key reads as 0.
		topClassify = getArguments().getInt("top_classify");
		requestCategory();
	}


	private void requestCategory() {
		Map<String, String> params = new HashMap<>();
		params.put("topClassify", Integer.toString(topClassify));
		String url = AMUrl.appendParams(mContext, "http://api.store.example/rest/amc/search/category/lifecategory", params);
		// The progress processor shows loading feedback while the category request runs.
		AMHttpRequest mRequest = AMHttpRequest.withProgressProcessor(mContext, url,
				new TypeToken<AMBasePlusDto<LCategoryBean>>() {
				}.getType(), processor, getTag()
		);
		addRequest(mRequest);
	}

	private void refreshFragments() {
		if (mCategory != null) {
			if (mFragmentList == null) {
				mFragmentList = new ArrayList<>();
			}

			// The first tab passes zero category and type, so those parameters are left out of its
			// request, and uses the fixed sort value "5.2".
			LifeBaseFragment fragment = new LifeBaseFragment();
			String newest = mContext.getString(R.string.newest);
			fragment.setParams(0, 0, "5.2", topClassify);
			mFragmentList.add(new FragmentInfoForViewPaper(fragment, newest, newest));

			for (LCategoryBean.LifeCategoryItemBean itemBean : mCategory) {
				fragment = new LifeBaseFragment();
				// Category tabs pass an empty sort, so their requests carry no orderBy until a
				// sort broadcast sets one.
				fragment.setParams(itemBean.getId(), itemBean.getType(), "", topClassify);
				String title = itemBean.getName();
				mFragmentList.add(new FragmentInfoForViewPaper(fragment, title, title));
			}

			mAdapter = new LifeFragmentViewPagerAdapter(getChildFragmentManager(), mContext, mFragmentList);
			// A limit equal to the tab count keeps every child fragment alive, so moving between
			// tabs does not rebuild them or load their first page again.
			mVpSnsPush.setOffscreenPageLimit(mFragmentList.size());
			mVpSnsPush.setScrollable(true);
			mVpSnsPush.setAdapter(mAdapter);
			// Must follow setAdapter, since the tab strip builds its tabs from the pager's
			// adapter.
			mStlSnsPush.setViewPager(mVpSnsPush);
		}
	}

	private AMNetworkProcessor<AMBasePlusDto<LCategoryBean>> processor =
			new AMNetworkProcessor<AMBasePlusDto<LCategoryBean>>() {
				@Override
				public void onPostProcess(AMBasePlusDto<LCategoryBean> result) {
					super.onPostProcess(result);
					if (result != null) {
						String resultCode = result.getCode();
						if ("0".equals(resultCode)) {
							LCategoryBean data = result.getData();
							if (data != null) {
								mCategory = Arrays.asList(data.getPagedata());
								refreshFragments();
							}
						} else {
							// A non-success code shows the server's message; a null result does
							// nothing, so no tabs appear.
							AMToast.show(mContext, result.getMsg(), Toast.LENGTH_SHORT);
						}
					}
				}
			};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views here, while the child list fragments reset theirs in onDestroy.
		ButterKnife.reset(this);
	}
}
