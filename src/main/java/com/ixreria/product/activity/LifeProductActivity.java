/*
 * Hosts a product list for one top-level classification inside a frame container. The screen also
 * has a search box that opens the search screen and a right-side drawer for picking a sort order.
 * initView binds the views and must run before initData, because initListener and the drawer setup
 * use the bound fields. A sort index checked in the drawer is mapped to a string and kept in
 * mSort. On confirm, the drawer closes and the value is broadcast with action SORT_ACTION under
 * the extra "sort", so whatever registers for that action receives it.
 */
package com.ixreria.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.product.fragment.LifeProductFragment;
import com.ixreria.search.activity.SearchHomeActivity;
import com.ixreria.search.widget.SearchFilterDrawerView;
import com.ixreria.widget.ClearEditText;

public class LifeProductActivity extends BaseActivity implements View.OnClickListener
{
    @InjectView(R.id.iv_back)
    LinearLayout mIvBack;
    @InjectView(R.id.cet_search_content)
    ClearEditText mCetSearchContent;
    @InjectView(R.id.iv_search_filter)
    ImageView mIvSearchFilter;
    @InjectView(R.id.ly_search_filter)
    RelativeLayout mLySearchFilter;

    @InjectView(R.id.ly_container)
    FrameLayout mLyContainer;

    @InjectView(R.id.drawerView)
    SearchFilterDrawerView mDrawerView;
    @InjectView(R.id.ly_drawer)
    DrawerLayout mLyDrawer;

    private LifeProductFragment mFragment;
    /**
     * Stays null until a sort is checked, so confirming with no sort chosen broadcasts a null
     * "sort" extra.
     */
    private String mSort;
    /**
     * Receivers must register for exactly this action string to get sort changes.
     */
    public static final String SORT_ACTION = "ixreria.com.sort";

    @Override
    public int setContentViewResId()
    {
        return R.layout.activity_life_product;
    }

    @Override
    public void initView()
    {
        ButterKnife.inject(this);

        // With focus disabled, tapping the box does not start text entry; the tap is handled in
        // onClick, which opens SearchHomeActivity instead.
        mCetSearchContent.setFocusable(false);

        // The classification section is hidden, so this drawer offers only sorting; onCheckFilter
        // is left empty.
        mDrawerView.hideFilterClassification();
        mDrawerView.setClassificationClickListener(classificationClickListener);
    }

    @Override
    public void initData()
    {
        initListener();
        initFragment();
    }

    /**
     * 侧边排序菜单点击
     */
    private SearchFilterDrawerView.ISearchFilterClassificationClickListener classificationClickListener = new SearchFilterDrawerView.ISearchFilterClassificationClickListener()
    {
        @Override
        public void onCheckFilter(int filter)
        {

        }

        @Override
        public void onCheckSort(int sort)
        {
            // Maps the drawer's sort index to the string that is sent. For example, index 1 stores
            // "3.2" and index 3 stores "1.2". Any other index leaves the previous value in place.
            switch (sort)
            {
                case 0:
                    mSort = "0";
                    break;
                case 1:
                    mSort = "3.2";
                    break;
                case 2:
                    mSort = "1.1";
                    break;
                case 3:
                    mSort = "1.2";
                    break;
            }
        }

        @Override
        public void onConfirm()
        {
            // The drawer closes first, and the broadcast then carries whatever mSort holds at that
            // moment.
            mLyDrawer.closeDrawers();

            sendSortBroadcast();
        }
    };

    private void sendSortBroadcast()
    {
        Intent intent = new Intent();
        intent.setAction(SORT_ACTION);
        intent.putExtra("sort", mSort);

        sendBroadcast(intent);
    }

    /***
     * 初始化生活美容Fragmnet
     */
    private void initFragment()
    {
        // The default 0 means no fragment is added and the container stays empty, which leaves
        // mFragment null. A nonzero id is passed to the fragment under the same "top_classify"
        // key.
        int classifyId = getIntent().getIntExtra("top_classify", 0);
        if (classifyId != 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("top_classify", classifyId);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mFragment = new LifeProductFragment();
            mFragment.setArguments(bundle);
            ft.add(R.id.ly_container, mFragment);
            ft.commit();
        }
    }

    /***
     * 控件监听事件注册
     */
    private void initListener()
    {
        mIvBack.setOnClickListener(this);
        mCetSearchContent.setOnClickListener(this);
        mLySearchFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Only the three views registered in initListener reach this switch, and each case matches
        // one of their ids.
        switch (view.getId())
        {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ly_search_filter:
                mLyDrawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.cet_search_content:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
        }
    }
}
