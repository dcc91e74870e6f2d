/*
 * Builds a tabbed, swipeable set of LifeBaseFragment product lists for one top classify. initData
 * reads "top_classify" and asks the server for that classify's categories. On success,
 * refreshFragments creates a fixed "newest" tab followed by one tab per category, binds them to
 * the pager and the tab strip, and logs an analytics event each time a tab is selected. A reply
 * with a non-success code shows the server's message as a toast, and a null reply does nothing.
 */
package com.ixreria.fragment.product;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.ixreria.adapter.LifeFragmentViewPagerAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.FragmentInfoForViewPaper;
import com.ixreria.bean.LCategoryBean;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.fragment.BaseV4Fragment;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMToast;
import com.ixreria.widget.NoScrollViewPager;
import com.ixreria.widget.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Life product List Fragment.
 */
public class LifeProductFragment extends BaseV4Fragment {

    @ViewInject(R.id.stl_sns_push)
    SlidingTabLayout mStlSnsPush;
    @ViewInject(R.id.vp_sns_push)
    NoScrollViewPager mVpSnsPush;
    private List<LCategoryBean.LifeCategoryItemBean> mCategory;
    private LifeFragmentViewPagerAdapter mAdapter;
    private Context mContext;
    private int topClassify;
    private AnalyticsUtils mAnalyticsUtils;
    /**
     * Created once and then appended to; refreshFragments adds to it and does not clear it.
     */
    private List<FragmentInfoForViewPaper> mFragmentList;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = getActivity();
        mAnalyticsUtils = new AnalyticsUtils(mContext);
        // Needs the arguments Bundle to be set; a missing "top_classify" key gives 0.
        topClassify = getArguments().getInt("top_classify");
        requestCategory();
    }



    @Override
    public void initView() {
        ViewUtils.inject(this, rootView);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.fragment_sns_show_order;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void requestCategory() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topClassify", Integer.toString(topClassify));
        String url = AMUrl.appendParams(mContext, AMUrl.LIFE_CATEGORY_URL, params);
        addRequest(AMHttpRequest.withProgressProcessor(mContext, url,
                new TypeToken<AMBasePlusDto<LCategoryBean>>() {}.getType(),
                processor, getTag()));
    }

    private AMNetworkProcessor<AMBasePlusDto<LCategoryBean>> processor
                    = new AMNetworkProcessor<AMBasePlusDto<LCategoryBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<LCategoryBean> data) {
            super.onPostProcess(data);
            // A null reply changes nothing: no tabs are built and no toast is shown.
            if (data != null) {
                if (AMConstant.AMResponseType.SUCCESS.equals(data.getCode())) {
                    LCategoryBean lifeCategorysBean = data.getData();
                    if(lifeCategorysBean!= null ) {
                        mCategory = Arrays.asList(lifeCategorysBean.getPagedata());
                        refreshFragments();
                    }
                } else {
                    AMToast.show(mContext, data.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    };

    private void refreshFragments() {
        // fill fragment's list
        if(mCategory!=null){
            if(mFragmentList == null){
                mFragmentList = new ArrayList<>();
            }
            //new添加
            LifeBaseFragment addLbFragment = new LifeBaseFragment();
            String newTitle = mContext.getString(R.string.newest);
            // The first tab has no category or type (0, so both are left out), uses sort "5.2" and
            // the same top classify, and shows the R.string.newest text as both of its titles.
            addLbFragment.setParams(0,0,"5.2",topClassify);
            mFragmentList.add(new FragmentInfoForViewPaper(addLbFragment,newTitle,newTitle));
            for (LCategoryBean.LifeCategoryItemBean categoryBean : mCategory) {
                LifeBaseFragment lifeBaseFragment = new LifeBaseFragment();
                // Category tabs take their id and type from the server and an empty sort, so no
                // orderBy is sent until a sort broadcast arrives.
                lifeBaseFragment.setParams(categoryBean.getId(), categoryBean.getType(), "", topClassify);
                String title = categoryBean.getName();
                mFragmentList.add(new FragmentInfoForViewPaper(lifeBaseFragment, title, title));
            }
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            mAdapter = new LifeFragmentViewPagerAdapter(getChildFragmentManager(), mContext, mFragmentList);
            // The limit equals the tab count, so every page stays alive with its loaded rows and
            // its sort receiver; for example, 4 categories give 5 tabs and a limit of 5.
            mVpSnsPush.setOffscreenPageLimit(mFragmentList.size());
            mVpSnsPush.setScrollable(true);
            mVpSnsPush.setAdapter(mAdapter);
            mStlSnsPush.setViewPager(mVpSnsPush);
            mStlSnsPush.setmCallCurrentItemIndex(new SlidingTabLayout.CallCurrentItemIndex() {
                @Override
                public void onPageSelected(int index) {
                    HashMap<String, String> parame = new HashMap<String, String>();
                    // The index is sent as a decimal string; index 0 is the "newest" tab, and
                    // category i from the server is at index i + 1.
                    parame.put("productCategory", index + "");
                    mAnalyticsUtils.onEvent("productCategoryClick", parame);
                }
            });
        }
    }
}
