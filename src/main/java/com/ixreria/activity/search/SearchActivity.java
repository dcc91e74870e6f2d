/*
 * Runs a search across three tabbed pages (products, organizations and experts), each held by its
 * own fragment. It has a search box, an animated underline under the tabs, and a right-side filter
 * drawer. One SearchFilter object holds the shared state: query text, type, city, category and
 * sort order. The intent, the text watcher, the drawer callbacks and filter results all write to
 * it, and the fragments can read it through getSearchFilter. Pressing Enter or confirming the
 * drawer calls researchData, which asks all three fragments to reload. Submitted query strings are
 * stored as a set in shared preferences.
 */
package com.ixreria.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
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

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.V4FragmentPagerAdapter;
import com.ixreria.client.ClientApplication;
import com.ixreria.client.R;
import com.ixreria.constant.SearchConstant;
import com.ixreria.fragment.search.SearchExpertFragment;
import com.ixreria.fragment.search.SearchOrgFragment;
import com.ixreria.fragment.search.SearchProductFragment;
import com.ixreria.utils.SearchFilter;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.SearchFilterDrawerView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private V4FragmentPagerAdapter mTabPagerAdapter;
    private TabPagerListener mTabPagerListener;

    @ViewInject(R.id.iv_back)
    LinearLayout mIvBack;
    @ViewInject(R.id.cet_search_content)
    ClearEditText mCetSearchContent;
    @ViewInject(R.id.tab_search_by_product)
    TextView mTabSearchByProduct;
    @ViewInject(R.id.tab_search_by_organization)
    TextView mTabSearchByOrganization;
    @ViewInject(R.id.tab_search_by_expert)
    TextView mTabSearchByExpert;
    @ViewInject(R.id.view_line)
    View mViewLine;
    @ViewInject(R.id.viewpager_search)
    ViewPager mViewpagerSearch;
    @ViewInject(R.id.ly_search_filter)
    RelativeLayout mLySearchFilter;
    @ViewInject(R.id.iv_search_filter)
    ImageView mIvSearchFilter;
    @ViewInject(R.id.ly_drawer)
    DrawerLayout mLyDrawer;
    @ViewInject(R.id.drawerView)
    SearchFilterDrawerView mDrawerView;

    private List<Fragment> fragments = new ArrayList<>();

    private SearchProductFragment searchProductFragment;
    private SearchOrgFragment searchOrgFragment;
    private SearchExpertFragment searchExpertFragment;
    private SearchFilter mSearchFilter;
    private String searchContent;

    /**
     * Index of the tab the underline is currently under; onPageSelected uses it as the start point
     * of the next slide.
     */
    private int currentIndex;
    /**
     * Left margin that centres the underline within one tab's width; set by measureCursorPosition.
     */
    private int offset;
    /**
     * Underline width: the product tab's text width plus a fixed padding dimension.
     */
    private int scrollerW;

    private int bmpW;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        refreshViews();
    }

    /**
     * measureCursorPosition must run before the TabPagerListener is created, because the
     * listener's cursorStep is computed from offset and scrollerW when it is constructed.
     */
    @Override
    public void initData() {
        mContext = this;
        mSearchFilter = new SearchFilter();
        measureCursorPosition();

        // Keeps pages up to the number of tabs off screen alive, so the pages are not torn down as
        // the user swipes between tabs.
        mViewpagerSearch.setOffscreenPageLimit(SearchConstant.SearchTab.COUNT);

        mTabSearchByProduct.setOnClickListener(this);
        mTabSearchByOrganization.setOnClickListener(this);
        mTabSearchByExpert.setOnClickListener(this);
        mLySearchFilter.setOnClickListener(this);
        mIvBack.setOnClickListener(this);


        searchProductFragment = new SearchProductFragment();
        searchOrgFragment = new SearchOrgFragment();
        searchExpertFragment = new SearchExpertFragment();

        // The list order sets each fragment's page position, and the tab clicks select pages by
        // the SearchTab constants.
        fragments.add(0, searchProductFragment);
        fragments.add(1, searchOrgFragment);
        fragments.add(2, searchExpertFragment);

        mTabPagerAdapter = new V4FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpagerSearch.setAdapter(mTabPagerAdapter);
        mViewpagerSearch.setOnPageChangeListener(new TabPagerListener());
        mViewpagerSearch.setCurrentItem(0);

        Intent intent = getIntent();
        searchContent = intent.getStringExtra("queryName");
        // Missing intent extras fall back to the NONE constants, so an intent with no filter
        // starts an unfiltered search.
        mSearchFilter.type = intent.getIntExtra("type", SearchConstant.SearchType.NONE);
        mSearchFilter.cityName = intent.getStringExtra("cityName");
        mSearchFilter.categoryId = intent.getIntExtra("categoryId", SearchConstant.SearchCategory.NONE);

        mCetSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the Enter key release, so one press does not search twice (once
                // on key-down and once on key-up).
                boolean isKeyOfEnter = keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP;
                if (isKeyOfEnter) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    doSearch();
                    researchData();
                    // Returning true consumes Enter, so the edit text does not also handle it.
                    return true;
                }
                return false;
            }
        });

        // The watcher is added before setText below, so the initial query also passes through
        // afterTextChanged into mSearchFilter.queryName.
        mCetSearchContent.addTextChangedListener(searchTextWatcher);
        if (!TextUtils.isEmpty(searchContent)) {
            mSearchFilter.queryName = searchContent;
            mCetSearchContent.setText(searchContent);
            mCetSearchContent.setSelection(searchContent.length());
            saveHistory();
        }

        // When the caller fixes a type, the drawer's classification section is hidden so that type
        // is not replaced from the drawer.
        if (mSearchFilter.type != SearchConstant.SearchType.NONE) {
            mDrawerView.hideFilterClassification();
        }
        mDrawerView.setClassificationClickListener(classificationListener);

    }

    /**
     * 测量游标的位置
     */
    private void measureCursorPosition() {
        //产品文字的长度
        float width = mTabSearchByProduct.getPaint().measureText(mTabSearchByProduct.getText().toString());
        RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams) mViewLine.getLayoutParams();
        scrollerW = (int) (width + getResources().getDimension(R.dimen.tab_horizontal_scroller_width));
        pars.width = (int) (width + getResources().getDimension(R.dimen.tab_horizontal_scroller_width));
        pars.height = (int) getResources().getDimension(R.dimen.tab_horizontal_scroller_height);
        mViewLine.setLayoutParams(pars);
        mViewLine.setBackgroundColor(getResources().getColor(R.color.ixreria_color_dark_red));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        offset = (dm.widthPixels / SearchConstant.SearchTab.COUNT - pars.width) / 2;
        // 设置初始位置
        pars.setMargins(offset, 0, 0, 0);
    }

    /**
     * 刷新界面views显示
     *
     */
    private void refreshViews() {

        mIvSearchFilter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with the filter request code updates the category and reloads; if the
        // extra is absent the category falls back to NONE.
        if (resultCode == Activity.RESULT_OK && requestCode == SearchConstant.ActivityResultCode.CODE_FILTER) {
            mSearchFilter.categoryId = data.getIntExtra("categoryId", SearchConstant.SearchCategory.NONE);
            researchData();
        }

    }

    /**
     * Returns the live filter object that this activity keeps updating.
     */
    public SearchFilter getSearchFilter() {
        return this.mSearchFilter;
    }

    /**
     * Reads the box directly, so the result can include text typed since the last Enter press.
     */
    public String getSearchContent() {
        return mCetSearchContent.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab_search_by_product:
                mViewpagerSearch.setCurrentItem(SearchConstant.SearchTab.PRODUCT);
                break;

            case R.id.tab_search_by_organization:
                mViewpagerSearch.setCurrentItem(SearchConstant.SearchTab.ORGANIZATION);
                break;

            case R.id.tab_search_by_expert:
                mViewpagerSearch.setCurrentItem(SearchConstant.SearchTab.EXPERT);
                break;

            case R.id.ly_search_filter:
                mLyDrawer.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Slides the underline from the old tab to the new one whenever the pager settles on a page.
     */
    private class TabPagerListener implements ViewPager.OnPageChangeListener {
        // 1/3屏幕宽度

        int cursorStep = offset * 2 + scrollerW;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The start point uses the old currentIndex, so currentIndex is updated only after the
            // animation is built.
            Animation animation = new TranslateAnimation(cursorStep * currentIndex, cursorStep
                    * (position), 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            mViewLine.startAnimation(animation);
        }

    }

    /**
     * Tells all three fragments to reload, not only the visible one, so every tab reflects the new
     * query or filter.
     */
    private void researchData() {
        searchProductFragment.researchData();
        searchOrgFragment.researchData();
        searchExpertFragment.researchData();
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Copies every edit into the filter, so the query in the filter tracks the box between
        // searches.
        @Override
        public void afterTextChanged(Editable s) {
            mSearchFilter.queryName = s.toString();
        }
    };

    /**
     * Index choices in the drawer change only the filter fields; nothing reloads until onConfirm.
     */
    private SearchFilterDrawerView.ISearchFilterClassificationClickListener classificationListener = new SearchFilterDrawerView.ISearchFilterClassificationClickListener() {
        @Override
        public void onCheckFilter(int index) {

            // Indices 0 to 5 map to a type and category pair; any other index leaves the filter
            // unchanged.
            switch (index) {
                case 0:
                    mSearchFilter.type = SearchConstant.SearchType.NONE;
                    mSearchFilter.categoryId = SearchConstant.SearchCategory.NONE;
                    break;
                case 1:
                    mSearchFilter.type = SearchConstant.SearchType.MEDICAL;
                    mSearchFilter.categoryId = SearchConstant.SearchCategory.NONE;

                    break;
                case 2:
                    mSearchFilter.type = SearchConstant.SearchType.MEDICAL;
                    mSearchFilter.categoryId = SearchConstant.SearchCategory.ORAL;

                    break;
                case 3:
                    mSearchFilter.type = SearchConstant.SearchType.LIFE;
                    mSearchFilter.categoryId = SearchConstant.SearchCategory.COSMETOLOGY;

                    break;
                case 4:
                    mSearchFilter.type = SearchConstant.SearchType.LIFE;
                    mSearchFilter.categoryId = SearchConstant.SearchCategory.SALON;

                    break;
                case 5:
                    mSearchFilter.type = SearchConstant.SearchType.LIFE;
                    mSearchFilter.categoryId = SearchConstant.SearchCategory.MANICURE;

                    break;
            }
        }


        @Override
        public void onCheckSort(int index) {
            // Maps each sort choice to the orderBy string stored in the filter; an unlisted index
            // keeps the previous order.
            switch (index) {
                case 0:
                    mSearchFilter.orderBy = "0";
                    break;
                case 1:
                    mSearchFilter.orderBy = "3.2";
                    break;
                case 2:
                    mSearchFilter.orderBy = "6.1";
                    break;
                case 3:
                    mSearchFilter.orderBy = "1.1";
                    break;
                case 4:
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

    private void doSearch() {

        searchContent = mCetSearchContent.getText().toString();

        // Empty queries are not saved to the history.
        if (!searchContent.isEmpty()) {
            saveHistory();
        }


    }

    /**
     * The history is stored as a string set, so repeating a query adds no new entry. The set
     * returned by getStringSet may be the same instance the preferences hold. Putting it back
     * after changing it could then compare equal to itself, so the key is removed and committed
     * first, and the set is written in a second commit.
     */
    private void saveHistory() {
        SharedPreferences sharedPreferences = ClientApplication.app.getSharedPreferences("searchHistory", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Set<String> histories = sharedPreferences.getStringSet("history", new HashSet<String>());
        histories.add(searchContent);
        editor.remove("history");
        editor.commit();
        editor = sharedPreferences.edit();
        editor.putStringSet("history", histories);
        editor.commit();
    }
}
