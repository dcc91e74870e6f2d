/*
 * Hosts a LifeProductFragment in ly_container, plus a right-hand drawer (SearchFilterDrawerView)
 * where a sort order is chosen. The fragment is added only when the starting intent carries a
 * non-zero top_classify, which is passed on as its argument. Choosing a sort in the drawer only
 * records a code in mSort; confirming closes the drawer and broadcasts SORT_ACTION with that code
 * under "sort". The search box is not focusable and works as a button that opens
 * SearchHomeActivity.
 */
package com.ixreria.activity.product;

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

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.search.SearchHomeActivity;
import com.ixreria.client.R;
import com.ixreria.fragment.product.LifeProductFragment;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.SearchFilterDrawerView;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LifeProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action of the sort broadcast; a receiver must filter on this exact string to get sort
     * changes.
     */
    public static final String SORT_ACTION = "ixreria.com.sort";
    @ViewInject(R.id.cet_search_content)
    ClearEditText mCetSearchContent;

    @ViewInject(R.id.iv_back)
    LinearLayout mIvBack;

    @ViewInject(R.id.drawerView)
    SearchFilterDrawerView mDrawerView;

    @ViewInject(R.id.ly_drawer)
    DrawerLayout mLyDrawer;

    @ViewInject(R.id.ly_search_filter)
    RelativeLayout mLySearchFilter;

    @ViewInject(R.id.iv_search_filter)
    ImageView mIvSearchFilter;

    @ViewInject(R.id.ly_container)
    FrameLayout mLyContainer;

    private String mSort;
    private LifeProductFragment mFragment;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_life_product;
    }

    @Override
    public void initView() {
        // Not focusable, so a tap reaches the click listener instead of opening the keyboard.
        mCetSearchContent.setFocusable(false);
        // Only the sort part of the drawer is used here; the classification part is hidden and its
        // clicks come to classificationClickListener.
        mDrawerView.hideFilterClassification();
        mDrawerView.setClassificationClickListener(classificationClickListener);
    }

    @Override
    public void initData() {
        initListener();
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        // With no extra, or an extra of 0, no fragment is added and the container stays empty.
        int top_Classify = intent.getIntExtra("top_classify", 0);
        if (top_Classify != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("top_classify", top_Classify);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mFragment = new LifeProductFragment();
            mFragment.setArguments(bundle);
            // The value arrives in the fragment's arguments under the same top_classify key.
            fragmentTransaction.add(R.id.ly_container, mFragment);
            fragmentTransaction.commit();
        }

    }

    private void initListener() {
       mIvBack.setOnClickListener(this);
        mCetSearchContent.setOnClickListener(this);
        mLySearchFilter.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_search_filter:
                mLyDrawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.cet_search_content:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
        }
    }

    private SearchFilterDrawerView.ISearchFilterClassificationClickListener classificationClickListener = new SearchFilterDrawerView.ISearchFilterClassificationClickListener() {

        @Override
        public void onConfirm() {
            mLyDrawer.closeDrawers();
            sendSortBroadcast();
        }

        @Override
        public void onCheckSort(int position) {
            // Positions 0 to 4 map to sort codes; another position keeps the previous code.
            // Nothing is sent until onConfirm.
            switch (position) {
                case 0:
                    mSort = "0";
                    break;
                case 1:
                    mSort = "3.2";
                    break;
                case 2:
                    mSort = "6.1";
                    break;
                case 3:
                    mSort = "1.1";
                    break;
                case 4:
                    mSort = "1.2";
                    break;
            }
        }

        @Override
        public void onCheckFilter(int position) {

        }
    };

    private void sendSortBroadcast() {
        // Sent with sendBroadcast, so only receivers registered for SORT_ACTION get the sort code.
        Intent intent = new Intent();
        intent.setAction(SORT_ACTION);
        intent.putExtra("sort", mSort);
        sendBroadcast(intent);
    }

}
