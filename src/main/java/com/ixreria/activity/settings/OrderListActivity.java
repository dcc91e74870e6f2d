/*
 * Hosts five order-list fragments in a ViewPager with sliding tabs and opens on the tab named by
 * the PARAM_ORDER_STATUS extra. initData builds the fragment list and attaches it through
 * CommunityHomepageAdapter. It then binds the tab strip to the pager and selects the starting
 * page, so the adapter is set before setCurrentItem is called.
 */
package com.ixreria.activity.settings;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.CommunityHomepageAdapter;
import com.ixreria.client.R;
import com.ixreria.widget.CommonTabColorizer;
import com.ixreria.widget.SlidingTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
@SuppressWarnings({"deprecation", "unused"})
public class OrderListActivity extends BaseActivity {

	/**
	 * 订单的状态
	 */
	public static final String PARAM_ORDER_STATUS = "PARAM_ORDER_STATUS";

	/**
	 * 订单品状态：0.全部订单
	 */
	public static final String PARAM_ORDER_STATUS_ALL = "PARAM_ORDER_STATUS_ALL";

	/**
	 * 订单品状态：1.待付款
	 */
	public static final String PARAM_ORDER_STATUS_WAIT_PAY = "PARAM_ORDER_STATUS_WAIT_PAY";

	/**
	 * 订单品状态：2.待使用
	 */
	public static final String PARAM_ORDER_STATUS_WAIT_USE = "PARAM_ORDER_STATUS_WAIT_USE";

	/**
	 * 订单品状态：3.待评论
	 */
	public static final String PARAM_ORDER_STATUS_WAIT_COMMENT = "PARAM_ORDER_STATUS_WAIT_COMMENT";

	/**
	 * 订单品状态 4：待服务
	 */
	public static final String PARAM_ORDER_STATUS_WAIT_SERVICE = "PARAM_ORDER_STATUS_WAIT_SERVICE";

	@ViewInject(R.id.sliding_tab_layout_order_list)
	SlidingTabLayout mSlidingTabLayoutOrderList;

	@ViewInject(R.id.vp_order_list)
	ViewPager mVpOrderList;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_order_list;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		setTitle("我的订单");

		// The order of this list fixes the page indices used below: 0 all, 1 not paid, 2 not used,
		// 3 not commented, 4 refund.
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		AllCommodityListFragment all = new AllCommodityListFragment();//所有订单
		NotPayCommodityListFragment notPay = new NotPayCommodityListFragment();//待付款
		NotUsedCommodityListFragment notUsed = new NotUsedCommodityListFragment();//待使用
		NotCommentCommodityListFragment notComment = new NotCommentCommodityListFragment();//待评价
		RefundCommodityListFragment refund = new RefundCommodityListFragment();//退款

		fragmentList.add(all);
		fragmentList.add(notPay);
		fragmentList.add(notUsed);
		fragmentList.add(notComment);
        fragmentList.add(refund);
		mVpOrderList.setAdapter(new CommunityHomepageAdapter(getSupportFragmentManager(), fragmentList));
		mSlidingTabLayoutOrderList.setViewPager(mVpOrderList);

		mSlidingTabLayoutOrderList.setBackgroundResource(R.drawable.background_white);
		mSlidingTabLayoutOrderList.setCustomTabColorizer(new CommonTabColorizer());

		// A missing or empty extra opens page 0; a value matching none of the five constants
		// leaves the pager on its default page.
		String orderStatus = getIntent().getStringExtra(PARAM_ORDER_STATUS);
		if (!TextUtils.isEmpty(orderStatus)) {
			if (orderStatus.equals(PARAM_ORDER_STATUS_ALL)) {
				mVpOrderList.setCurrentItem(0, true);
			} else if (orderStatus.equals(PARAM_ORDER_STATUS_WAIT_PAY)) {
				mVpOrderList.setCurrentItem(1, true);
			} else if (orderStatus.equals(PARAM_ORDER_STATUS_WAIT_USE)) {
				mVpOrderList.setCurrentItem(2, true);
			} else if (orderStatus.equals(PARAM_ORDER_STATUS_WAIT_COMMENT)) {
				mVpOrderList.setCurrentItem(3, true);
			} else if (orderStatus.equals(PARAM_ORDER_STATUS_WAIT_SERVICE)) {
				mVpOrderList.setCurrentItem(4, true);
			}
		} else {
			mVpOrderList.setCurrentItem(0, true);
		}

	}




	@Override
	protected void onDestroy() {
		super.onDestroy();

	}



	private void updateOrderStatus() {
		// Sends the action PARAM_REOLAD_ORDER_STATUS with no extras to any receiver registered for
		// it.
		Intent intent = new Intent();
		intent.setAction("PARAM_REOLAD_ORDER_STATUS");
		sendBroadcast(intent);
	}

}
