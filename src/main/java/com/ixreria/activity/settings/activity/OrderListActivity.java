/*
 * Shows the user's orders as five swipeable pages (all, awaiting payment, awaiting use, awaiting
 * comment and refund) joined to a sliding tab strip. initView injects the two views, and initData
 * relies on them. initData builds the fragment list, links the tabs to the pager and opens the
 * page that matches the PARAM_ORDER_STATUS string extra. The page order in the list is what the
 * status-to-index mapping depends on.
 */
package com.ixreria.activity.settings.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.homepages.adapter.CommunityHomepageAdapter;
import com.ixreria.client.R;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * Intent extra key. Its value is meant to be one of the five status strings below, each of
     * which selects one page index.
     */
    public static final String PARAM_ORDER_STATUS = "PARAM_ORDER_STATUS";
    public static final String PARAM_ORDER_STATUS_ALL = "PARAM_ORDER_STATUS_ALL";
    public static final String PARAM_ORDER_STATUS_WAIT_PAY = "PARAM_ORDER_STATUS_WAIT_PAY";
    public static final String PARAM_ORDER_STATUS_WAIT_USE = "PARAM_ORDER_STATUS_WAIT_USE";
    public static final String PARAM_ORDER_STATUS_WAIT_COMMENT = "PARAM_ORDER_STATUS_WAIT_COMMENT";
    public static final String PARAM_ORDER_STATUS_WAIT_SERVICE = "PARAM_ORDER_STATUS_WAIT_SERVICE";

    @InjectView(R.id.sliding_tab_layout_order_list)
    SlidingTabLayout mSlidingTabLayoutOrderList;
    @InjectView(R.id.vp_order_list)
    ViewPager mVpOrderList;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        setTitle("我的订单");

        // The order of the add calls fixes each page's index: 0 all, 1 not paid, 2 not used, 3 not
        // commented, 4 refund.
        List<Fragment> fragmentList = new ArrayList<>();

        AllCommodityListFragment mAllCommodityListFragment = new AllCommodityListFragment();
        NotPayCommodityListFragment mNotPayCommodityListFragment = new NotPayCommodityListFragment();
        NotUsedCommodityListFragment mNotUsedCommodityListFragment = new NotUsedCommodityListFragment();
        NotCommentCommodityListFragment mNotCommentCommodityListFragment = new NotCommentCommodityListFragment();
        RefundCommodityListFragment mRefundCommodityListFragment = new RefundCommodityListFragment();

        fragmentList.add(mAllCommodityListFragment);
        fragmentList.add(mNotPayCommodityListFragment);
        fragmentList.add(mNotUsedCommodityListFragment);
        fragmentList.add(mNotCommentCommodityListFragment);
        fragmentList.add(mRefundCommodityListFragment);
        mVpOrderList.setAdapter(new CommunityHomepageAdapter(getSupportFragmentManager(), fragmentList));

        // The adapter is already set, so the pager holds all five pages when the tab strip is
        // linked to it.
        mSlidingTabLayoutOrderList.setViewPager(mVpOrderList);
        mSlidingTabLayoutOrderList.setBackgroundResource(R.drawable.background_white);
        mSlidingTabLayoutOrderList.setCustomTabColorizer(new CommonTabColorizer());

        // A missing or empty extra, or PARAM_ORDER_STATUS_ALL, opens page 0. For example,
        // PARAM_ORDER_STATUS_WAIT_SERVICE opens page 4, the refund list. Any other string matches
        // no branch, and the pager stays on its first page.
        String status = getIntent().getStringExtra(PARAM_ORDER_STATUS);
        if (TextUtils.isEmpty(status) || status.equals(PARAM_ORDER_STATUS_ALL)) {
            mVpOrderList.setCurrentItem(0, true);
        } else if (status.equals(PARAM_ORDER_STATUS_WAIT_PAY)) {
            mVpOrderList.setCurrentItem(1, true);
        } else if (status.equals(PARAM_ORDER_STATUS_WAIT_USE)) {
            mVpOrderList.setCurrentItem(2, true);
        } else if (status.equals(PARAM_ORDER_STATUS_WAIT_COMMENT)) {
            mVpOrderList.setCurrentItem(3, true);
        } else if (status.equals(PARAM_ORDER_STATUS_WAIT_SERVICE)) {
            mVpOrderList.setCurrentItem(4, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新个人中心订单状态
     */
    private void updateOrderStatus() {
        // Builds an intent carrying only the action PARAM_REOLAD_ORDER_STATUS, with no extras,
        // before broadcasting it.
        Intent intent = new Intent();
        intent.setAction("PARAM_REOLAD_ORDER_STATUS");
        sendBroadcast(intent);
    }

}
