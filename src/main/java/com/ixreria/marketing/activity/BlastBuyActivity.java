/*
 * Shows discounted products across five tabs, each a BlastBuyFragment that gets its category as
 * the string argument "PARAM_CLASSIFY". initView injects the views, sets the title and enables the
 * up arrow. initData then builds the fragments, gives them to a pager adapter, and attaches the
 * tab strip to the pager. initData uses the pager and tab strip injected in initView, so initView
 * must run first.
 */
package com.ixreria.marketing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.marketing.adapter.BlastBuyViewpagerAdapter;
import com.ixreria.marketing.fragment.BlastBuyFragment;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlastBuyActivity extends BaseActivity
{

    @InjectView(R.id.stl_free_show)
    SlidingTabLayout mStlFreeShow;
    @InjectView(R.id.vp_free_show)
    ViewPager mVpFreeShow;

    @Override
    public int setContentViewResId()
    {
        return R.layout.activity_free_show;
    }

    @Override
    public void initView()
    {
        ButterKnife.inject(this);
        setTitle(getString(R.string.product_discount));
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData()
    {
        // Each fragment gets its own Bundle; sharing one Bundle would give every tab the last
        // classify value put into it.
        Bundle bundle_mei_chi = new Bundle();
        bundle_mei_chi.putString("PARAM_CLASSIFY", "2");
        BlastBuyFragment fg_mei_chi = new BlastBuyFragment();
        fg_mei_chi.setArguments(bundle_mei_chi);

        Bundle bundle_yi_mei = new Bundle();
        bundle_yi_mei.putString("PARAM_CLASSIFY", "1");
        BlastBuyFragment fg_yi_mei = new BlastBuyFragment();
        fg_yi_mei.setArguments(bundle_yi_mei);

        Bundle bundle_mei_rong = new Bundle();
        bundle_mei_rong.putString("PARAM_CLASSIFY", "3");
        BlastBuyFragment fg_mei_rong = new BlastBuyFragment();
        fg_mei_rong.setArguments(bundle_mei_rong);

        Bundle bundle_mei_fa = new Bundle();
        bundle_mei_fa.putString("PARAM_CLASSIFY", "4");
        BlastBuyFragment fg_mei_fa = new BlastBuyFragment();
        fg_mei_fa.setArguments(bundle_mei_fa);

        Bundle bundle_mei_jia = new Bundle();
        bundle_mei_jia.putString("PARAM_CLASSIFY", "5");
        BlastBuyFragment fg_mei_jia = new BlastBuyFragment();
        fg_mei_jia.setArguments(bundle_mei_jia);

        List<Fragment> fragments = new ArrayList<Fragment>();
        // The list order sets the tab order. It follows the classify values "1" to "5" (yi_mei,
        // mei_chi, mei_rong, mei_fa, mei_jia), not the order in which the fragments were created
        // above.
        fragments.addAll(Arrays.asList(fg_yi_mei, fg_mei_chi, fg_mei_rong, fg_mei_fa, fg_mei_jia));

        BlastBuyViewpagerAdapter adapter =
                new BlastBuyViewpagerAdapter(getSupportFragmentManager(), fragments);
        // The pager gets its adapter before the tab strip is bound to it through setViewPager.
        mVpFreeShow.setAdapter(adapter);
        mStlFreeShow.setBackgroundResource(R.drawable.background_white);
        mStlFreeShow.setViewPager(mVpFreeShow);
        mStlFreeShow.setCustomTabColorizer(new CommonTabColorizer());
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId())
        {
        // The action bar's home/up item closes this screen.
        case android.R.id.home:
            finish();
            break;

        default:
            break;
        }
        // Every item, home included, is still passed to the superclass after the switch.
        return super.onMenuItemSelected(featureId, item);
    }
}
