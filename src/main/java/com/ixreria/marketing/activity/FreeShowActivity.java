/*
 * Hosts the free-grab listings as two tabs in a pager driven by a sliding tab strip: today's list
 * first, then a forecast list. initData passes an optional city name from the intent to both
 * fragments. It then builds the adapter over the fragments in that order and links the strip to
 * the pager. The action-bar up button finishes the activity.
 */
package com.ixreria.marketing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.marketing.adapter.FreeshowViewPagerAdapter;
import com.ixreria.marketing.fragment.FreeShowListForecastFragment;
import com.ixreria.marketing.fragment.FreeShowListFragment;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：FreeShowActivity
 * 类描述：免费抢首页
 */
public class FreeShowActivity extends BaseActivity {

	/**
	 * The key callers use on the intent. The value is passed on to the fragments under the key
	 * "PARAM_CITY_NAME", not under this constant's value.
	 */
	public static final String PARAM_CITY_NAME = "CITY_NAME";

	@InjectView(R.id.stl_free_show)
	SlidingTabLayout mStlFreeShow;
	@InjectView(R.id.vp_free_show)
	ViewPager mVpFreeShow;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_free_show;
	}

	@Override
	public void initView() {
		ButterKnife.inject(this);
		setTitle(R.string.free_catch);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void initData() {
		String cityName = getIntent().getStringExtra(PARAM_CITY_NAME);
		FreeShowListFragment today = new FreeShowListFragment();
		FreeShowListForecastFragment forecast = new FreeShowListForecastFragment();
		// Both fragments receive the same Bundle. With no city name, setArguments is never called,
		// so getArguments() returns null inside them.
		if (!TextUtils.isEmpty(cityName)) {
			Bundle bundle = new Bundle();
			bundle.putString("PARAM_CITY_NAME", cityName);
			today.setArguments(bundle);
			forecast.setArguments(bundle);
		}
		List<Fragment> fragments = new ArrayList<Fragment>();
		// The list order fixes the tab order: index 0 is today's list and index 1 is the forecast.
		fragments.add(today);
		fragments.add(forecast);
		FreeshowViewPagerAdapter adapter = new FreeshowViewPagerAdapter(
				getSupportFragmentManager(), this, fragments);
		mVpFreeShow.setAdapter(adapter);
		mStlFreeShow.setViewPager(mVpFreeShow);
		mStlFreeShow.setBackgroundResource(R.drawable.background_white);
		mStlFreeShow.setCustomTabColorizer(new CommonTabColorizer());
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Returns the superclass result even after finishing on home, so the event still reaches
		// the default handling.
		return super.onMenuItemSelected(featureId, item);
	}
}
