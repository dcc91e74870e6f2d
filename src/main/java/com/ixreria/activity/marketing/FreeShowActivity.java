/*
 * Hosts the free-giveaway screen as two swipeable tabs: a list fragment and a forecast list
 * fragment. initData builds both fragments, gives each the optional city name, and hands them to a
 * pager adapter that the sliding tab strip is then bound to. The order in which the fragments are
 * added sets the tab order.
 */
package com.ixreria.activity.marketing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.FreeshowViewPagerAdapter;
import com.ixreria.client.R;
import com.ixreria.fragment.marketing.FreeShowListForecastFragment;
import com.ixreria.fragment.marketing.FreeShowListFragment;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FreeShowActivity extends BaseActivity {

    @ViewInject(R.id.stl_free_show)
    SlidingTabLayout mStlFreeShow;
    @ViewInject(R.id.vp_free_show)
    ViewPager mVpFreeShow;

    /**
     * Intent extra key that initData reads the city name from.
     */
    public static final String PARAM_CITY_NAME = "CITY_NAME";

    @Override
    public int setContentViewResId() {
        return R.layout.activity_free_show;
    }

    @Override
    public void initView() {
        this.setTitle(R.string.free_catch);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        String name = this.getIntent().getStringExtra(PARAM_CITY_NAME);

        FreeShowListFragment freeShowListFragment = new FreeShowListFragment();
        FreeShowListForecastFragment freeShowListForecastFragment = new FreeShowListForecastFragment();
        // When the city name is null or empty, neither fragment gets arguments. Otherwise both
        // receive the same Bundle instance, under the key "PARAM_CITY_NAME".
        if (!TextUtils.isEmpty(name)) {
            Bundle args = new Bundle();
            args.putString("PARAM_CITY_NAME", name);
            freeShowListFragment.setArguments(args);
            freeShowListForecastFragment.setArguments(args);
        }

        // The list fragment comes first and the forecast fragment second, which sets the pager
        // positions 0 and 1.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(freeShowListFragment);
        fragments.add(freeShowListForecastFragment);
        FreeshowViewPagerAdapter pagerAdapter = new FreeshowViewPagerAdapter(this.getSupportFragmentManager(), this, fragments);
        mVpFreeShow.setAdapter(pagerAdapter);
        mStlFreeShow.setViewPager(mVpFreeShow);
        mStlFreeShow.setBackgroundResource(R.drawable.background_white);
        // The tab strip gets a white background and a common colorizer for its tabs.
        mStlFreeShow.setCustomTabColorizer(new CommonTabColorizer());
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow, enabled in initView, closes this screen, and the event is
            // still passed on to the superclass afterwards.
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
