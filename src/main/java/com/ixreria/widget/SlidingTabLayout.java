package com.ixreria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏: 每页一个标签(标题取自 adapter 的 getPageTitle), 点击切页, 选中标签下画指示线
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** 指示线与分隔线的颜色 */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /** 选中的标签变化时回调(从 0 起的下标) */
    public interface CallCurrentItemIndex {
        void getIndex(int currentIndex);
    }

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private TabColorizer mTabColorizer;
    private CallCurrentItemIndex mCallCurrentItemIndex;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    public void setmCallCurrentItemIndex(CallCurrentItemIndex callCurrentItemIndex) {
        mCallCurrentItemIndex = callCurrentItemIndex;
    }

    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (mCallCurrentItemIndex != null) {
                    mCallCurrentItemIndex.getIndex(position);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? indicatorColor(i) : Color.rgb(0x33, 0x33, 0x33));
        }
        mTabStrip.invalidate();
    }

    private int indicatorColor(int position) {
        return mTabColorizer == null ? Color.rgb(0xE9, 0x4E, 0x77) : mTabColorizer.getIndicatorColor(position);
    }

    private class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mViewPager == null || getChildCount() == 0) {
                return;
            }
            int position = Math.min(mViewPager.getCurrentItem(), getChildCount() - 1);
            View tab = getChildAt(position);
            int thickness = (int) (2 * getResources().getDisplayMetrics().density);
            if (mTabColorizer != null) {
                mPaint.setColor(mTabColorizer.getDividerColor(position));
                canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mPaint);
            }
            mPaint.setColor(indicatorColor(position));
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), mPaint);
        }
    }
}
