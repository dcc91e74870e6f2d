/*
 * Shows up to nine pictures from a list of URLs in a three-by-three grid of image views held in
 * three row containers. Construction inflates the grid, injects the twelve views, collects them
 * into ordered arrays and hides everything; each setPicUrls call hides all again and then reveals
 * only the cells and rows the list needs, with exactly four pictures laid out two by two.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class GridImageView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;


    private List<String> mPicUrls;

    @InjectView(R.id.iv_one)
    NetworkImageView mIvOne;
    @InjectView(R.id.iv_two)
    NetworkImageView mIvTwo;
    @InjectView(R.id.iv_three)
    NetworkImageView mIvThree;
    @InjectView(R.id.ll_first_line)
    LinearLayout mLlFirstLine;
    @InjectView(R.id.iv_four)
    NetworkImageView mIvFour;
    @InjectView(R.id.iv_five)
    NetworkImageView mIvFive;
    @InjectView(R.id.iv_six)
    NetworkImageView mIvSix;
    @InjectView(R.id.ll_second_line)
    LinearLayout mLlSecondLine;
    @InjectView(R.id.iv_seven)
    NetworkImageView mIvSeven;
    @InjectView(R.id.iv_eight)
    NetworkImageView mIvEight;
    @InjectView(R.id.iv_nine)
    NetworkImageView mIvNine;
    @InjectView(R.id.ll_third_line)
    LinearLayout mLlThirdLine;

    /**
     * Row-major order: the cell at index i sits in row i / 3, which setPicUrls relies on to find
     * that cell's row container.
     */
    private NetworkImageView[] mImageViews;
    private LinearLayout[] mLinearLayouts;


    public GridImageView(Context context) {
        super(context);
        shareConstructor(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    public void shareConstructor(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_grid_image_view, this, true);
        ButterKnife.inject(this);
        // The arrays can only be built after inject, since before it these fields are still null.
        mImageViews = new NetworkImageView[]{mIvOne, mIvTwo, mIvThree, mIvFour, mIvFive, mIvSix, mIvSeven, mIvEight, mIvNine};
        mLinearLayouts = new LinearLayout[]{mLlFirstLine, mLlSecondLine, mLlThirdLine};
        reset();
    }


    /**
     * Hides every cell and row so that a new list never leaves pictures from a longer earlier list
     * visible.
     */
    private void reset() {
        for (ImageView iv : mImageViews) {
            iv.setVisibility(GONE);
        }
        for (LinearLayout ll : mLinearLayouts) {
            ll.setVisibility(GONE);
        }
    }

    public List<String> getPicUrls() {
        return mPicUrls;
    }

    /**
     * Keeps the caller's list itself; a null or empty list leaves the whole grid hidden.
     */
    public void setPicUrls(List<String> mPicUrls) {
        reset();
        this.mPicUrls = mPicUrls;

        if (mPicUrls != null && mPicUrls.size() > 0) {

            // Four pictures are shown as a 2x2 grid
            if (mPicUrls.size() == 4) {
                // Cells one, two, four and five fill the first two columns of the first two rows,
                // leaving the third column empty.
                mLlFirstLine.setVisibility(VISIBLE);
                mLlSecondLine.setVisibility(VISIBLE);
                mIvOne.setVisibility(VISIBLE);
                mIvTwo.setVisibility(VISIBLE);
                mIvFour.setVisibility(VISIBLE);
                mIvFive.setVisibility(VISIBLE);

                mIvOne.setImageUrl(mPicUrls.get(0), VolleyTool.getInstance(mContext).getmImageLoader());
                mIvTwo.setImageUrl(mPicUrls.get(1), VolleyTool.getInstance(mContext).getmImageLoader());
                mIvFour.setImageUrl(mPicUrls.get(2), VolleyTool.getInstance(mContext).getmImageLoader());
                mIvFive.setImageUrl(mPicUrls.get(3), VolleyTool.getInstance(mContext).getmImageLoader());
            } else {
                // For example five URLs fill cells 0 to 4 and show rows 0 and 1 (4 / 3 = 1); a
                // list of more than nine URLs shows only the first nine.
                for (int i = 0; i < mPicUrls.size() && i < mImageViews.length; i++) {
                    mImageViews[i].setVisibility(VISIBLE);
                    mImageViews[i].setImageUrl(mPicUrls.get(i), VolleyTool.getInstance(mContext).getmImageLoader());
                    mLinearLayouts[i / 3].setVisibility(VISIBLE);
                }
            }

        }


    }
}
