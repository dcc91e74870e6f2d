/*
 * Walks the user through a three-step choice of organization, then one of its products, then
 * optionally a doctor, with one pager page per step, and returns the product and doctor ids to the
 * caller. Each page's selection callback writes its result into the activity's bundle, and the
 * first two steps then move the pager one page forward. A page change decides whether the finish
 * menu item shows, resets the title and asks the product or doctor page to refresh. The back key
 * and the up button step one page back, and from the first page they leave without a result.
 */
package com.ixreria.activity.sns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.PostOrderSelectFragmentViewPaperAdapter;
import com.ixreria.bean.FragmentInfoForViewPaper;
import com.ixreria.bean.SearchOrgListBean;
import com.ixreria.bean.SearchProductListBean;
import com.ixreria.bean.SnsDoctor;
import com.ixreria.client.R;
import com.ixreria.fragment.sns.OrderShowOrgFragment;
import com.ixreria.fragment.sns.OrderShowOrgProductDoctorFragment;
import com.ixreria.fragment.sns.OrderShowOrgProductFragment;
import com.ixreria.widget.NoScrollViewPager;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 发布贴子选择订单
 */
public class PostOrderActivity extends BaseActivity {

	@ViewInject(R.id.vp_sns_order_show)
	NoScrollViewPager mVpSnsOrderShow;

	private Context context;

	/**
	 * Collects the choices across steps under orgId, orgName, productId, productName and doctorId.
	 * The same instance goes to every page's FragmentInfoForViewPaper in initData, and
	 * selectFinished builds its result from it.
	 */
	private Bundle bundle = new Bundle();

	/**
	 * Keys into fragmentInfos, one per step. SparseArray keeps its keys sorted, so 200, 201 and
	 * 202 sit at indexes 0, 1 and 2, and keyAt maps a pager position to its step.
	 */
	private static final int MSG_WILL_SELECT_ORG = 200;
	private static final int MSG_WILL_SELECT_ORG_PRODUCT = 201;
	private static final int MSG_WILL_SELECT_ORG_PRODUCT_DOCTOR = 202;
	private static final int MSG_SELECT_FINISH = 203;

	private PostOrderSelectFragmentViewPaperAdapter postOrderSelectFragmentViewPaperAdapter;
	private SparseArray<FragmentInfoForViewPaper> fragmentInfos;
	/**
	 * True only while the last page is shown; onCreateOptionsMenu uses it to show or hide the
	 * finish item.
	 */
	private boolean canFinish = false;

	private OrderShowOrgFragment orderShowOrgFragment = new OrderShowOrgFragment() {
		@Override
		public void onOrgSelect(SearchOrgListBean.OrgItemBean orgItemBean) {
			super.onOrgSelect(orgItemBean);
			// Replaces the text of the product page's entry with the chosen org's name, then
			// stores the org and advances to the product step.
			fragmentInfos.get(MSG_WILL_SELECT_ORG_PRODUCT).setStrRes(orgItemBean.getOrgName());
			bundle.putInt("orgId", orgItemBean.getId());
			bundle.putString("orgName", orgItemBean.getOrgName());
			mVpSnsOrderShow.setCurrentItem(mVpSnsOrderShow.getCurrentItem() + 1);
		}
	};

	private OrderShowOrgProductFragment orderShowOrgProductFragment = new OrderShowOrgProductFragment() {
		@Override
		public void onOrgProductSelect(SearchProductListBean.ProductItemBean productItemBean) {
			super.onOrgProductSelect(productItemBean);
			bundle.putInt("productId", productItemBean.getId());
			bundle.putString("productName", productItemBean.getName());
			// Each new product choice resets doctorId to 0, so a doctor picked for an earlier
			// product is not returned with this one. 0 is also what selectFinished returns when no
			// doctor was chosen.
			bundle.putInt("doctorId", 0);
			mVpSnsOrderShow.setCurrentItem(mVpSnsOrderShow.getCurrentItem() + 1);
		}
	};

	private OrderShowOrgProductDoctorFragment orderShowOrgProductDoctorFragment = new OrderShowOrgProductDoctorFragment() {
		@Override
		public void onOrgProductDoctorSelect(SnsDoctor snsDoctor) {
			super.onOrgProductDoctorSelect(snsDoctor);
			// Doctor is the last step, so choosing one does not move the pager. The result goes
			// back only when the finish item is tapped.
			bundle.putInt("doctorId", snsDoctor.getId());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// the pages are anonymous fragments, which the fragment manager can't rebuild from saved
		// state: the picker starts again at its first step
		super.onCreate(null);
		// Also keeps the pager from restoring an old position over the freshly built pages.
		mVpSnsOrderShow.setSaveEnabled(false);
	}

	@Override
	public void initView() {
		context = this;
		initEvent();
	}

	private void initEvent() {
		mVpSnsOrderShow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// With three entries, only position 2 sets canFinish. Invalidating the menu makes
				// onCreateOptionsMenu run again, which shows or hides the finish item.
				canFinish = position == (fragmentInfos.size() - 1);
				supportInvalidateOptionsMenu();
				setTitle(postOrderSelectFragmentViewPaperAdapter.getPageTitle(position));
				// keyAt turns the position into a step key, so position 1 gives 201 and position 2
				// gives 202. Only the product and doctor steps reload here; the org step is not
				// refreshed.
				switch (fragmentInfos.keyAt(position)) {
					case MSG_WILL_SELECT_ORG_PRODUCT:
						((OrderShowOrgProductFragment) fragmentInfos.get(fragmentInfos.keyAt(position)).getFragment()).refreshData();
						break;
					case MSG_WILL_SELECT_ORG_PRODUCT_DOCTOR:
						((OrderShowOrgProductDoctorFragment) fragmentInfos.get(fragmentInfos.keyAt(position)).getFragment()).refreshData();
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void initData() {

		if (fragmentInfos == null) {
			fragmentInfos = new SparseArray<>();
		}
		// All three entries get the same bundle. Calling put on an existing key replaces that
		// entry, so running this again adds no pages.
		fragmentInfos.put(MSG_WILL_SELECT_ORG, new FragmentInfoForViewPaper(orderShowOrgFragment,
				getString(R.string.hair_post_add_product), "orderShowOrgFragment", bundle));


		fragmentInfos.put(MSG_WILL_SELECT_ORG_PRODUCT, new FragmentInfoForViewPaper(orderShowOrgProductFragment,
				getString(R.string.hair_post_add_product), "orderShowOrgProductFragment", bundle));

		fragmentInfos.put(MSG_WILL_SELECT_ORG_PRODUCT_DOCTOR, new FragmentInfoForViewPaper(orderShowOrgProductDoctorFragment,
				getString(R.string.hair_post_add_doctor_or_expert), "orderShowOrgProductDoctorFragment", bundle));

		// The adapter is built once and keeps the fragmentInfos reference it was given.
		if (postOrderSelectFragmentViewPaperAdapter == null) {
			postOrderSelectFragmentViewPaperAdapter = new PostOrderSelectFragmentViewPaperAdapter(getSupportFragmentManager(),
					context, fragmentInfos);
		}
		// A limit equal to the page count, 3, keeps every step's fragment alive, so going back
		// reuses the earlier pages.
		mVpSnsOrderShow.setOffscreenPageLimit(fragmentInfos.size());
		mVpSnsOrderShow.setAdapter(postOrderSelectFragmentViewPaperAdapter);
	}

	@Override
	public int setContentViewResId() {
		return R.layout.activity_post_order;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it steps one page back and finishes the activity only from the
		// first page.
		boolean rtn = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToLastPage();
			rtn = true;
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_post_order_show, menu);
		menu.findItem(R.id.btn_finish).setVisible(canFinish);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			// The up button behaves the same as the back key.
			case android.R.id.home:
				backToLastPage();
				break;
			case R.id.btn_finish:
				selectFinished();
				break;
		}
		return false;
	}

	private void selectFinished() {
		Intent intent = new Intent();
		// Missing keys fall back to 0 or an empty name. Only the product and the doctor go back to
		// the caller, not the org.
		intent.putExtra("productId", bundle.getInt("productId", 0));
		intent.putExtra("productName", bundle.getString("productName", ""));
		intent.putExtra("doctorId", bundle.getInt("doctorId", 0));
		setResult(RESULT_OK, intent);
		finish();
	}

	private void backToLastPage() {
		// From page 0 the activity finishes without calling setResult, so the caller receives
		// RESULT_CANCELED.
		if ((mVpSnsOrderShow.getCurrentItem() - 1) >= 0)
			mVpSnsOrderShow.setCurrentItem(mVpSnsOrderShow.getCurrentItem() - 1);
		else
			finish();
	}
}
