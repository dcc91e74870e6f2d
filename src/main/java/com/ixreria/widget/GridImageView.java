/*
 * Shows up to nine network images in a three-by-three grid inflated from a layout. The nine image
 * views and three row containers are injected by annotation, then gathered into arrays that
 * setPicUrls indexes by position. Each call to setPicUrls first hides every image and row, then
 * reveals only the slots it fills, so a shorter list after a longer one leaves no earlier image
 * visible. Images load through the shared Volley image loader.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class GridImageView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mPicUrls;
    /**
     * Slots are ordered row by row, so index i sits in row i / 3.
     */
    private NetworkImageView[] mImageViews;
    private LinearLayout[] mLinearLayouts;
    @ViewInject(R.id.ll_first_line)
    LinearLayout mLlFirstLine;
    @ViewInject(R.id.ll_second_line)
    LinearLayout mLlSecondLine;
    @ViewInject(R.id.ll_third_line)
    LinearLayout mLlThirdLine;

    /**
     * from 1-3 in line one
     */
    @ViewInject(R.id.iv_one)
    NetworkImageView mIvOne;
    @ViewInject(R.id.iv_two)
    NetworkImageView mIvTwo;
    @ViewInject(R.id.iv_three)
    NetworkImageView mIvThree;

    /**
     * from 4-6 in line two
     */
    @ViewInject(R.id.iv_four)
    NetworkImageView mIvFour;
    @ViewInject(R.id.iv_five)
    NetworkImageView mIvFive;
    @ViewInject(R.id.iv_six)
    NetworkImageView mIvSix;

    /**
     * from 7-9 in line three
     */
    @ViewInject(R.id.iv_seven)
    NetworkImageView mIvSeven;
    @ViewInject(R.id.iv_eight)
    NetworkImageView mIvEight;
    @ViewInject(R.id.iv_nine)
    NetworkImageView mIvNine;

    public GridImageView(Context context) {
        super(context);
        shareConstructor(context);
    }

    public GridImageView(Context context, AttributeSet set) {
        super(context, set);
        shareConstructor(context);
    }

    public GridImageView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        shareConstructor(context);
    }

    private void reset() {
        for (NetworkImageView imageView : mImageViews) {
            imageView.setVisibility(GONE);
        }
        for (LinearLayout linearLayout : mLinearLayouts) {
            linearLayout.setVisibility(GONE);
        }
    }

    public List<String> getPicUrls() {
        return mPicUrls;
    }

    /**
     * 9 at most could be inserted
     */
    public void setPicUrls(List<String> picUrls) {
        reset();
        this.mPicUrls = picUrls;
        // A null or empty list leaves the grid fully hidden, though the list is still stored.
        if (picUrls != null && picUrls.size() > 0) {
            // Four images are laid out two by two instead of three plus one. They go to slots 0,
            // 1, 3 and 4, the first two positions of the first and second rows.
            if (picUrls.size() == 4) {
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
                // Otherwise image i takes slot i and its row is shown; five URLs, for example,
                // fill slots 0 to 4 and show row 0 (slots 0-2) and row 1 (slots 3-4).
                for (int i = 0; i < picUrls.size(); i++) {
                    mImageViews[i].setVisibility(VISIBLE);
                    mImageViews[i].setImageUrl(mPicUrls.get(i), VolleyTool.getInstance(mContext).getmImageLoader());
                    mLinearLayouts[i / 3].setVisibility(VISIBLE);
                }
            }
        }
    }

    public void shareConstructor(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_grid_image_view, this, true);
        ViewUtils.inject(this);
        // The arrays must be built after ViewUtils.inject, because before injection the annotated
        // fields are still null.
        mImageViews = new NetworkImageView[]{mIvOne, mIvTwo, mIvThree,
                mIvFour, mIvFive, mIvSix,
                mIvSeven, mIvEight, mIvNine};

        mLinearLayouts = new LinearLayout[]{mLlFirstLine, mLlSecondLine, mLlThirdLine};

        reset();
    }
}
