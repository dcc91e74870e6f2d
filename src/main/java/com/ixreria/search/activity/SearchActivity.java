/*
 * Hosts a three-tab search screen (products, organizations, experts) whose pages share one
 * SearchFilter filled from the launching intent, the search box and a right-side filter drawer.
 * onCreate inflates the layout and binds views, then initData measures the tab cursor before
 * creating the page listener that depends on it, installs the fragments and reads the query, type,
 * city and category extras. Pressing Enter, confirming the drawer or returning from the filter
 * screen each end in researchData, which asks all three fragments to reload. Non-empty queries are
 * added to a search-history string set kept in shared preferences.
 */
package com.ixreria.search.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.adapter.V4FragmentPagerAdapter;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.search.SearchConstant;
import com.ixreria.search.SearchConstant.SearchCategory;
import com.ixreria.search.SearchConstant.SearchParam;
import com.ixreria.search.SearchConstant.SearchTab;
import com.ixreria.search.SearchConstant.SearchType;
import com.ixreria.search.fragment.SearchExpertFragment;
import com.ixreria.search.fragment.SearchOrgFragment;
import com.ixreria.search.fragment.SearchProductFragment;
import com.ixreria.search.utils.SearchFilter;
import com.ixreria.search.widget.SearchFilterDrawerView;
import com.ixreria.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends FragmentActivity implements View.OnClickListener {

    @InjectView(R.id.cet_search_content)
    ClearEditText mCetSearchContent;
    @InjectView(R.id.iv_search_filter)
    ImageView mIvSearchFilter;
    @InjectView(R.id.ly_search_filter)
    RelativeLayout mLySearchFilter;
    @InjectView(R.id.tab_search_by_product)
    TextView mTabSearchByProduct;
    @InjectView(R.id.tab_search_by_organization)
    TextView mTabSearchByOrganization;
    @InjectView(R.id.tab_search_by_expert)
    TextView mTabSearchByExpert;
    @InjectView(R.id.iv_viewpager_cursor)
    ImageView mIvViewpagerCursor;
    @InjectView(R.id.viewpager_search)
    ViewPager mViewpagerSearch;
    @InjectView(R.id.view_line)
    View mViewLine;
    @InjectView(R.id.ly_drawer)
    DrawerLayout mLyDrawer;
    @InjectView(R.id.drawerView)
    SearchFilterDrawerView mDrawerView;
    @InjectView(R.id.iv_back)
    LinearLayout mIvBack;
    private Context mContext;

    /**
     * 游标偏移量
     */
    private int offset = 0;
    /**
     * 当前页卡
     */
    private int currentIndex;

    private int bmpW;

    /**
     * Filter.
     */
    private SearchFilter mSearchFilter;

    /**
     * 搜索内容
     */
    private String searchContent;

    /**
     * Tab viewPager adapter.
     */
    private V4FragmentPagerAdapter mTabPagerAdapter;
    //Tab ViewPager change listener.
    private TabPagerListener mTabPagerListener;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private SearchProductFragment searchProductFragment;
    private SearchOrgFragment searchOrgFragment;
    private SearchExpertFragment searchExpertFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewResId());
        ButterKnife.inject(this);
        initView();
        initData();
    }

    public int setContentViewResId() {
        return R.layout.activity_search;
    }

    /**
     * Binds the views and makes the filter icon visible.
     */
    public void initView() {
        ButterKnife.inject(this);
        refreshViews();
    }

    public void initData() {
        mContext = this;
        mSearchFilter = new SearchFilter();
        // Must run before the TabPagerListener below is constructed, because that listener copies
        // offset and scrollerW into its field when it is created.
        measureCursorPosition();
        // A limit equal to the tab count keeps all three fragments alive, so researchData reaches
        // each one even while it is off screen.
        mViewpagerSearch.setOffscreenPageLimit(SearchConstant.SearchTab.COUNT);

        mTabSearchByProduct.setOnClickListener(this);
        mTabSearchByOrganization.setOnClickListener(this);
        mTabSearchByExpert.setOnClickListener(this);
        mLySearchFilter.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

        searchProductFragment = new SearchProductFragment();
        searchOrgFragment = new SearchOrgFragment();
        searchExpertFragment = new SearchExpertFragment();
        // List order must match SearchTab (0 product, 1 organization, 2 expert), since the tab
        // clicks select pages by those constants.
        fragments.add(0, searchProductFragment);
        fragments.add(1, searchOrgFragment);
        fragments.add(2, searchExpertFragment);
        mTabPagerAdapter = new V4FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpagerSearch.setAdapter(mTabPagerAdapter);
        mViewpagerSearch.setOnPageChangeListener(new TabPagerListener());
        mViewpagerSearch.setCurrentItem(0);

        Intent intent = getIntent();
        searchContent = intent.getStringExtra(SearchParam.QUERY_NAME);
        // Missing extras fall back to SearchType.NONE (2) and SearchCategory.NONE (0); cityName
        // stays null when absent.
        mSearchFilter.type = intent.getIntExtra(SearchParam.TYPE, SearchType.NONE);
        mSearchFilter.cityName = intent.getStringExtra(SearchParam.CITY_NAME);
        mSearchFilter.categoryId = intent.getIntExtra(SearchParam.CATEGORY_ID, SearchCategory.NONE);

        mCetSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter is handled and returns true to consume it; every other
                // key returns false and reaches the text box normally.
                boolean isSearch = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//修改回车键功能
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // doSearch records the text in history before the fragments reload.
                    doSearch();
                    researchData();
                    isSearch = true;
                }
                return isSearch;
            }
        });
        mCetSearchContent.addTextChangedListener(searchTextWatcher);
        // An initial query from the intent is shown with the cursor at its end and saved to
        // history; because the watcher is already attached, setting the text also updates
        // queryName.
        if (!TextUtils.isEmpty(searchContent)) {
            mSearchFilter.queryName = searchContent;
            mCetSearchContent.setText(searchContent);
            mCetSearchContent.setSelection(searchContent.length());
            saveHistory();
        }

        if (mSearchFilter.type != SearchType.NONE) {
            mDrawerView.hideFilterClassification();
        }
        mDrawerView.setClassificationClickListener(classificationListener);
    }

    /**
     * Keeps queryName equal to the box text after every edit, so the filter holds the current text
     * even before a search is triggered.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            mSearchFilter.queryName = s.toString();
        }
    };

    private SearchFilterDrawerView.ISearchFilterClassificationClickListener classificationListener
            = new SearchFilterDrawerView.ISearchFilterClassificationClickListener() {
        @Override
        public void onCheckFilter(int id) {
            // Maps drawer choices to type and category: 0 type NONE, 1 medical, 2 medical ORAL
            // (175), 3 life COSMETOLOGY (156), 4 life SALON (149), 5 life MANICURE (143). Other
            // ids leave the filter unchanged, and nothing reloads until onConfirm.
            switch (id) {
                case 0:
                    mSearchFilter.type = 2;
                    mSearchFilter.categoryId = 0;
                    break;
                case 1:
                    mSearchFilter.type = 0;
                    mSearchFilter.categoryId = 0;
                    break;
                case 2:
                    mSearchFilter.type = 0;
                    mSearchFilter.categoryId = 175;
                    break;
                case 3:
                    mSearchFilter.type = 1;
                    mSearchFilter.categoryId = 156;
                    break;
                case 4:
                    mSearchFilter.type = 1;
                    mSearchFilter.categoryId = 149;
                    break;
                case 5:
                    mSearchFilter.type = 1;
                    mSearchFilter.categoryId = 143;
                    break;
            }
        }

        @Override
        public void onCheckSort(int id) {
            // Ids 0 to 3 set orderBy to fixed order codes held as strings; any other id keeps the
            // previous order.
            switch (id) {
                case 0:
                    mSearchFilter.orderBy = "0";
                    break;
                case 1:
                    mSearchFilter.orderBy = "3.2";
                    break;
                case 2:
                    mSearchFilter.orderBy = "1.1";
                    break;
                case 3:
                    mSearchFilter.orderBy = "1.2";
                    break;
            }
        }

        @Override
        public void onConfirm() {
            mLyDrawer.closeDrawers();
            researchData();
        }
    };

    /**
     * Returns the live filter object rather than a copy, so holders see later changes and their
     * edits affect this activity.
     */
    public SearchFilter getSearchFilter() {
        return mSearchFilter;
    }

    private void refreshViews() {
        mIvSearchFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Width of the tab cursor line.
     */
    private int scrollerW;

    /**
     * Sizes the red cursor line to the first tab's text width plus a fixed dimension, then centres
     * it in the first third of the screen. A 1080 px screen and a 120 px line give a tab slot of
     * 360 and an offset of (360 - 120) / 2 = 120.
     */
    private void measureCursorPosition() {
        //计算文字的宽度
        TextPaint paint = mTabSearchByProduct.getPaint();
        float len = paint.measureText(mTabSearchByProduct.getText().toString());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewLine.getLayoutParams();
        lp.width = (int) (len
                + getResources().getDimension(R.dimen.tab_horizontal_scroller_width));
        scrollerW = lp.width;
        lp.height = (int) getResources().getDimension(R.dimen.tab_horizontal_scroller_height);
        mViewLine.setLayoutParams(lp);
        mViewLine.setBackgroundColor(getResources().getColor(R.color.ixreria_color_dark_red));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        offset = (width / SearchTab.COUNT - lp.width) / 2;
        lp.setMargins(offset, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab_search_by_product:
                mViewpagerSearch.setCurrentItem(SearchTab.PRODUCT);
                break;
            case R.id.tab_search_by_organization:
                mViewpagerSearch.setCurrentItem(SearchTab.ORGANIZATION);
                break;
            case R.id.tab_search_by_expert:
                mViewpagerSearch.setCurrentItem(SearchTab.EXPERT);
                break;
            case R.id.ly_search_filter:
                mLyDrawer.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * View Pager Listener.
     */
    private class TabPagerListener implements ViewPager.OnPageChangeListener {

        /**
         * Distance between cursor positions on neighbouring tabs; offset 120 and width 120 give
         * 360, one full tab slot. Computed once, when the listener is created.
         */
        int one = offset * 2 + scrollerW;//页卡1  ---- > 页卡2 偏移量

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //To do nothing for the scroll
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the line from the old tab's slot to the new one, e.g. from 0 to 720 px when
            // jumping from tab 0 to tab 2 with one = 360.
            Animation animation = new TranslateAnimation(one * currentIndex, one * position, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            mViewLine.startAnimation(animation);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //To do nothing for the scroll
        }
    }

    /**
     * Adds searchContent to the stored history set; a repeated query is kept once because it is a
     * set. The key is removed and committed first, then the updated set is written and committed
     * in a second edit.
     */
    private void saveHistory() {
        SharedPreferences sp = ClientApplication.app.getSharedPreferences(
                SearchConstant.SEARCH_PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        Set<String> set = sp.getStringSet(SearchConstant.SEARCH_HISTORY_KEY, new HashSet<String>());
        set.add(searchContent);
        et.remove(SearchConstant.SEARCH_HISTORY_KEY);
        et.commit();

        et = sp.edit();
        et.putStringSet(SearchConstant.SEARCH_HISTORY_KEY, set);
        et.commit();
    }

    /**
     * Reads the box directly, so it can differ from searchContent, which changes only when the
     * intent is read or Enter is pressed.
     */
    public String getSearchContent() {
        return mCetSearchContent.getText().toString();
    }

    /**
     * Empty text is not saved to history, but searchContent is still overwritten with it.
     */
    private void doSearch() {
        searchContent = mCetSearchContent.getText().toString();
        if (!searchContent.isEmpty()) {
            saveHistory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the filter screen replaces categoryId, using 0
        // (SearchCategory.NONE) when the extra is missing, and then reloads.
        if (resultCode == RESULT_OK && requestCode == SearchConstant.ActivityResultCode.CODE_FILTER) {
            mSearchFilter.categoryId = data.getIntExtra(SearchParam.CATEGORY_ID, 0);
            researchData();
        }
    }

    /**
     * Asks each fragment to reload with the shared filter, in product, organization, expert order.
     */
    private void researchData() {
        searchProductFragment.researchData();
        searchOrgFragment.researchData();
        searchExpertFragment.researchData();
    }
}
