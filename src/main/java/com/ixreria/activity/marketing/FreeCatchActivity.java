/*
 * Shows a today page and a future page in a two-page ViewPager, with two tab labels and a cursor
 * image that slides under the selected tab. measureCursorPosition centres the cursor under the
 * first tab and records the sizes that TabPagerListener uses to animate it. Tab clicks and swipes
 * both end in onPageSelected, which moves the cursor from the previous page's position to the new
 * one.
 */
package com.ixreria.activity.marketing;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.V4FragmentPagerAdapter;
import com.ixreria.client.R;
import com.ixreria.fragment.marketing.FreeCatchFutureFragment;
import com.ixreria.fragment.marketing.FreeCatchTodayFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class FreeCatchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = FreeCatchActivity.class.getName();

    @ViewInject(R.id.tab_free_catch_today)
    TextView mTabFreeCatchToday;
    @ViewInject(R.id.tab_free_catch_future)
    TextView mTabFreeCatchFuture;
    @ViewInject(R.id.viewpager_free_catch)
    ViewPager mViewPager;
    @ViewInject(R.id.iv_viewpager_cursor)
    ImageView mViewPagerCursor;

    /**
     * Page order is fixed by the adds in initData and must match TabState: index 0 is today, index
     * 1 is future.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private V4FragmentPagerAdapter mTabPagerAdapter;

    private int currentIndex;  //record the location of cursor
    private int bmpW;          //the width of "cursor" icon
    private int offset;        //cursor offset
    private TabPagerListener mTabPagerListener;


    @Override
    public int setContentViewResId() {
        return R.layout.activity_free_catch;
    }

    @Override
    public void initView() {
        setTitle(R.string.free_catch);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void measureCursorPosition() {
        //Get the information of cursor
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.viewpager_cursor).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//Get DisplayMetric
        int screenW = dm.widthPixels;   //Get Screen Width
        // With a 1080-pixel screen and a 200-pixel cursor this gives (1080 / 2 - 200) / 2 = 170,
        // centring the cursor in the first tab.
        offset = (screenW / TabState.COUNT - bmpW) / 2;  //Calculate the initial offset of cursor
        //Set the image of cursor
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        mViewPagerCursor.setImageMatrix(matrix);
    }

    @Override
    public void initData() {
        // Must run before the TabPagerListener is created, since that listener reads offset and
        // bmpW once when it is constructed.
        measureCursorPosition();
        mTabFreeCatchToday.setOnClickListener(this);
        mTabFreeCatchFuture.setOnClickListener(this);

        FreeCatchTodayFragment freeCatchTodayFragment = new FreeCatchTodayFragment();
        FreeCatchFutureFragment freeCatchFutureFragment = new FreeCatchFutureFragment();

        fragments.add(freeCatchTodayFragment);
        fragments.add(freeCatchFutureFragment);
        mTabPagerAdapter = new V4FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mTabPagerAdapter);
        mViewPager.setOnPageChangeListener(new TabPagerListener());
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Clicks only change the page; the cursor moves when the pager calls onPageSelected.
        switch (v.getId()) {
            case R.id.tab_free_catch_today:
                mViewPager.setCurrentItem(TabState.TODAY);
                break;
            case R.id.tab_free_catch_future:
                mViewPager.setCurrentItem(TabState.TRAILER);
                break;
            default:
                break;
        }
    }

    private class TabPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between tab positions, fixed at construction: 170 * 2 + 200 = 540 in the
         * example above, half the 1080-pixel screen. If offset and bmpW were still 0 here it would
         * be 0 and the cursor would never move.
         */
        int one = offset * 2 + bmpW;
        /**
         * this method will be called during scrolling
         * position  index of the first page currently displayed.
         * positionOffset  current page scrolling offset
         * positionOffsetPixels  current page scrolling pixel offset
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Animates from the old page's x to the new one's, relative to the starting offset set
            // by the matrix; going from page 0 to page 1 slides from 0 to 540 pixels.
            Animation anim = new TranslateAnimation(one * currentIndex, one * position, 0, 0);
            currentIndex = position;  //currentIndex represents current page.
            // fillAfter keeps the cursor at the end position; without it the cursor would snap
            // back after the 300 ms animation.
            anim.setFillAfter(true);
            anim.setDuration(300);
            mViewPagerCursor.startAnimation(anim);  //offset cursor to the location of current page.
        }
    }

    public interface TabState {
        /**
         * COUNT divides the screen width in measureCursorPosition, so it must equal the number of
         * pages.
         */
        int COUNT = 2;
        int TODAY = 0;
        int TRAILER = 1;
    }
}
