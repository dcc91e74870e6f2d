/*
 * Runs a three-step picker in a pager: organisation, then product, then doctor. Each step's
 * anonymous fragment subclass writes its choice into the shared bundle and advances the pager by
 * one page. onPageSelected updates the title, shows the finish button only on the last page, and
 * calls refreshData on the product or doctor page when it is entered. Finish returns product id,
 * product name and doctor id through setResult. The back key and the home button step back one
 * page, or close on the first page.
 */
package com.ixreria.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.search.bean.SearchOrgListBean;
import com.ixreria.search.bean.SearchProductListBean;
import com.ixreria.sns.PostConstant;
import com.ixreria.sns.adapter.PostOrderSelectFragmentViewPaperAdapter;
import com.ixreria.sns.bean.Doctor;
import com.ixreria.sns.bean.FragmentInfoForViewPaper;
import com.ixreria.sns.fragment.OrderShowOrgFragment;
import com.ixreria.sns.fragment.OrderShowOrgProductDoctorFragment;
import com.ixreria.sns.fragment.OrderShowOrgProductFragment;
import com.ixreria.widget.NoScrollViewPager;

/**
 * 秀单依次选择机构、产品和医生
 */
public class PostOrderActivity extends BaseActivity {
    private Context context;
    /**
     * The same Bundle object is handed to all three page entries and is read by selectFinished.
     * Values written in one step are therefore present for later steps and for the result.
     */
    private Bundle bundle = new Bundle();
    /**
     * Read by onCreateOptionsMenu to show or hide the finish item. It is true only while the last
     * page is selected.
     */
    private boolean canFinish = false;
    @InjectView(R.id.vp_sns_order_show)
    NoScrollViewPager mVpSnsOrderShow;
    /**
     * Keyed by the MSG_ constants 200, 201 and 202. SparseArray keeps keys sorted, so keyAt(0),
     * keyAt(1) and keyAt(2) give the organisation, product and doctor pages, and page order
     * follows key order.
     */
    private SparseArray<FragmentInfoForViewPaper> fragmentInfos;
    private PostOrderSelectFragmentViewPaperAdapter postOrderSelectFragmentViewPaperAdapter;

    /**
     * 选择机构跳转
     */
    private static final int MSG_WILL_SELECT_ORG = 200;
    /**
     * 选择产品跳转
     */
    private static final int MSG_WILL_SELECT_ORG_PRODUCT = 201;
    /**
     * 选择医生跳转
     */
    private static final int MSG_WILL_SELECT_ORG_PRODUCT_DOCTOR = 202;

    /**
     * 选择完成,传递选择内容并且finish
     */
    private static final int MSG_SELECT_FINISH = 203;

    private OrderShowOrgFragment orderShowOrgFragment = new OrderShowOrgFragment() {
        @Override
        public void onOrgSelect(SearchOrgListBean.OrgItemBean orgItemBean) {
            super.onOrgSelect(orgItemBean);
            //设置标题
            fragmentInfos.get(MSG_WILL_SELECT_ORG_PRODUCT).setStrRes(orgItemBean.getOrgName());
            //传递机构参数到下个fragment
            bundle.putInt(PostConstant.Params.ORG_ID, orgItemBean.getId());
            bundle.putString("orgName", orgItemBean.getOrgName());
            //跳转到选择产品页面
            mVpSnsOrderShow.setCurrentItem(mVpSnsOrderShow.getCurrentItem() + 1);
        }
    };

    private OrderShowOrgProductFragment orderShowOrgProductFragment = new OrderShowOrgProductFragment() {
        @Override
        public void onOrgProductSelect(SearchProductListBean.ProductItemBean productItemBean) {
            super.onOrgProductSelect(productItemBean);
            //传递产品和机构参数到下个fragment
            bundle.putInt(PostConstant.Params.PRODUCT_ID, productItemBean.getId());
            bundle.putString("productName", productItemBean.getName());

            //如果跳过选择医生,医生id为0
            bundle.putInt(PostConstant.Params.DOCTOR_ID, 0);

            mVpSnsOrderShow.setCurrentItem(mVpSnsOrderShow.getCurrentItem() + 1);
        }
    };

    /**
     * Records the doctor without moving the pager, because this is the last page. The user
     * completes the picker with the finish item.
     */
    private OrderShowOrgProductDoctorFragment orderShowOrgProductDoctorFragment = new OrderShowOrgProductDoctorFragment() {
        @Override
        public void onOrgProductDoctorSelect(Doctor doctor) {
            super.onOrgProductDoctorSelect(doctor);
            //记录选择的医生id
            bundle.putInt(PostConstant.Params.DOCTOR_ID, doctor.getId());
        }
    };



    @Override
    public int setContentViewResId() {
        return R.layout.activity_post_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the pages are anonymous fragments, which the fragment manager can't rebuild from saved
        // state: the picker starts again at its first step
        super.onCreate(null);
        mVpSnsOrderShow.setSaveEnabled(false);
    }

    @Override
    public void initView() {
        context = this;
        ButterKnife.inject(this);
        // initEvent is called after injection because it attaches a listener to the injected
        // pager.
        initEvent();
    }

    private void initEvent() {
        mVpSnsOrderShow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //如果是最后一个选择医生的页面,那么可以按完成,否则不可以按完成
                canFinish = position == fragmentInfos.size() - 1 ? true : false;
                //刷新MenuItem状态
                supportInvalidateOptionsMenu();

                //设置标题
                setTitle(postOrderSelectFragmentViewPaperAdapter.getPageTitle(position));

                // Converts the page index to its key. Position 0 (organisation) falls to default
                // and is not refreshed. Going back from the doctor page to the product page
                // refreshes the product page again.
                switch (fragmentInfos.keyAt(position)) {
                    case MSG_WILL_SELECT_ORG_PRODUCT:
                        FragmentInfoForViewPaper productFragmentInfos = fragmentInfos.get(fragmentInfos.keyAt(position));
                        OrderShowOrgProductFragment productFragment = (OrderShowOrgProductFragment) productFragmentInfos.getFragment();
                        productFragment.refreshData();
                        break;

                    case MSG_WILL_SELECT_ORG_PRODUCT_DOCTOR:
                        FragmentInfoForViewPaper doctorFragmentInfos = fragmentInfos.get(fragmentInfos.keyAt(position));
                        OrderShowOrgProductDoctorFragment doctorFragment = (OrderShowOrgProductDoctorFragment) doctorFragmentInfos.getFragment();
                        doctorFragment.refreshData();
                        break;
                    default:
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
        //初始化ViewPaper
        if (fragmentInfos == null) {
            fragmentInfos = new SparseArray<>();
        }

        //机构选择Fragment
        fragmentInfos.put(MSG_WILL_SELECT_ORG, new FragmentInfoForViewPaper(
                orderShowOrgFragment,
                getString(R.string.hair_post_add_product),
                "orderShowOrgFragment",
                bundle));

        //机构产品选择Fragment
        fragmentInfos.put(MSG_WILL_SELECT_ORG_PRODUCT, new FragmentInfoForViewPaper(
                orderShowOrgProductFragment,
                getString(R.string.hair_post_add_product),
                "orderShowOrgProductFragment",
                bundle));

        //医生选择Fragment
        fragmentInfos.put(MSG_WILL_SELECT_ORG_PRODUCT_DOCTOR, new FragmentInfoForViewPaper(
                orderShowOrgProductDoctorFragment,
                getString(R.string.hair_post_add_doctor_or_expert),
                "orderShowOrgProductDoctorFragment",
                bundle));

        if (postOrderSelectFragmentViewPaperAdapter == null) {
            postOrderSelectFragmentViewPaperAdapter = new PostOrderSelectFragmentViewPaperAdapter(
                    getSupportFragmentManager(), context, fragmentInfos);
        }
        // A limit of 3 with three pages keeps every page's fragment alive while the user moves
        // between steps.
        mVpSnsOrderShow.setOffscreenPageLimit(fragmentInfos.size());
        mVpSnsOrderShow.setAdapter(postOrderSelectFragmentViewPaperAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_order_show, menu);

        MenuItem finishItem = menu.findItem(R.id.btn_finish);
        finishItem.setVisible(canFinish);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 跳转到上个界面
     */
    private void backToLastPage() {
        //不是第一个页面时回到上一页,否则关闭界面
        if ((mVpSnsOrderShow.getCurrentItem() - 1) >= 0) {
            mVpSnsOrderShow.setCurrentItem(mVpSnsOrderShow.getCurrentItem() - 1);
        } else {
            finish();
        }
    }

    /**
     * 选择结束
     */
    private void selectFinished() {
        Intent intentResult=new Intent();
        intentResult.putExtra(
                PostConstant.Params.PRODUCT_ID, bundle.getInt(PostConstant.Params.PRODUCT_ID, 0));
        intentResult.putExtra(
                "productName", bundle.getString("productName", ""));
        intentResult.putExtra(
                PostConstant.Params.DOCTOR_ID, bundle.getInt(PostConstant.Params.DOCTOR_ID, 0));
        setResult(RESULT_OK, intentResult);
        finish();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backToLastPage();
                break;
            case R.id.btn_finish:
                selectFinished();
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it to backToLastPage, so back steps through the pages
        // instead of closing the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToLastPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
