/*
 * Shows five BlastBuyFragment pages in a ViewPager with a sliding tab strip. All pages share the
 * block flag from the intent, and each page gets a different classify constant. initData builds
 * the pages and their arguments, binds the tab strip to the pager and reports each tab selection
 * to analytics; the Up action closes the screen.
 */
package com.ixreria.activity.marketing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.BlastBuyViewpagerAdapter;
import com.ixreria.analytics.AnalyticsUtils;
import com.ixreria.client.R;
import com.ixreria.fragment.marketing.BlastBuyFragment;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BlastBuyActivity extends BaseActivity {


    @ViewInject(R.id.stl_free_show)
    SlidingTabLayout mStlFreeShow;

    @ViewInject(R.id.vp_free_show)
    ViewPager mVpFreeShow;
    public static final String PARAM_BLOCK_FLAG = "BLOCK_FLAG";
    public static final String PARAM_BLOCK_NAME = "BLOCK_NAME";


    @Override
    public int setContentViewResId() {
        return R.layout.activity_free_show;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.product_discount));
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        String blockFlag = getIntent().getStringExtra(PARAM_BLOCK_FLAG);
        // The intent's block name becomes the title; whichever of this call and the resource title
        // in initView runs last wins.
        setTitle(getIntent().getStringExtra(PARAM_BLOCK_NAME));
        BlastBuyFragment classify2Fragment = new BlastBuyFragment();
        Bundle classify2 = new Bundle();
        classify2.putString("PARAM_CLASSIFY", BlastBuyFragment.PARAM_CLASSIFY_MEICHI);
        // Fragment arguments use the literal key PARAM_BLOCK_FLAG, which differs from the intent
        // key held in this class's PARAM_BLOCK_FLAG constant.
        classify2.putString("PARAM_BLOCK_FLAG", blockFlag);
        classify2Fragment.setArguments(classify2);
        BlastBuyFragment classify1Fragment = new BlastBuyFragment();
        Bundle classify1 = new Bundle();
        classify1.putString("PARAM_CLASSIFY", BlastBuyFragment.PARAM_CLASSIFY_YIMEI);
        classify1.putString("PARAM_BLOCK_FLAG", blockFlag);
        classify1Fragment.setArguments(classify1);
        BlastBuyFragment classify3Fragment = new BlastBuyFragment();
        Bundle classify3 = new Bundle();
        classify3.putString("PARAM_CLASSIFY", BlastBuyFragment.PARAM_CLASSIFY_MEIRONG);
        classify3.putString("PARAM_BLOCK_FLAG", blockFlag);
        classify3Fragment.setArguments(classify3);
        BlastBuyFragment classify4Fragment = new BlastBuyFragment();
        Bundle classify4 = new Bundle();
        classify4.putString("PARAM_CLASSIFY", BlastBuyFragment.PARAM_CLASSIFY_MEIFA);
        classify4.putString("PARAM_BLOCK_FLAG", blockFlag);
        classify4Fragment.setArguments(classify4);
        BlastBuyFragment classify5Fragment = new BlastBuyFragment();
        Bundle classify5 = new Bundle();
        classify5.putString("PARAM_CLASSIFY", BlastBuyFragment.PARAM_CLASSIFY_MEIJIA);
        classify5.putString("PARAM_BLOCK_FLAG", blockFlag);
        classify5Fragment.setArguments(classify5);
        List<Fragment> fragments = new ArrayList<>();
        // Page order follows this list, not creation order: the YIMEI page is index 0 and the
        // MEICHI page is index 1.
        fragments.addAll(Arrays.asList(classify1Fragment, classify2Fragment, classify3Fragment, classify4Fragment, classify5Fragment));
        final BlastBuyViewpagerAdapter adapter = new BlastBuyViewpagerAdapter(getSupportFragmentManager(), fragments);
        mVpFreeShow.setAdapter(adapter);
        // A limit equal to the page count keeps all five pages attached, so switching tabs does
        // not destroy and recreate their views.
        mVpFreeShow.setOffscreenPageLimit(fragments.size());
        mStlFreeShow.setBackgroundResource(R.drawable.background_white);
        mStlFreeShow.setViewPager(mVpFreeShow);
        mStlFreeShow.setCustomTabColorizer(new CommonTabColorizer());
        mStlFreeShow.setmCallCurrentItemIndex(new SlidingTabLayout.CallCurrentItemIndex() {
            @Override
            public void onPageSelected(int currentIndex) {
                HashMap<String, String> params = new HashMap<>();
                // The event carries the 1-based tab position, not the classify constant: selecting
                // the first tab, index 0, sends 1.
                params.put("PARAM_CLASSIFY", "" + (currentIndex + 1));
                mAnalyticsUtils.onEvent("groupCategoryClick", params);
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish is followed by super.onMenuItemSelected, so the base class still sees the
                // home item.
                finish();
                break;

            default:
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Created when the activity object is constructed, so it exists before initData registers the
     * tab listener that uses it.
     */
    private AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(this);
}
