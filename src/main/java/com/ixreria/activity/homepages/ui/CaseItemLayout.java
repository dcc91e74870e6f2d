/*
 * Shows one case entry as a compound view: a block of text fields and a grid of up to nine remote
 * images laid out in three rows. Construction inflates the item layout into this view, binds its
 * children to the annotated fields, then gathers the image views and row containers into two
 * arrays. setImages uses those arrays by index. It hides everything first, then reveals one image
 * per URL and the row that image falls in. The text setters each write a single field and need no
 * particular call order.
 */
package com.ixreria.activity.homepages.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CaseItemLayout extends LinearLayout {

    @InjectView(R.id.tv_case_item_project_name)
    TextView mTvCaseItemProjectName;

    @InjectView(R.id.tv_case_item_name)
    TextView mTvCaseItemName;

    @InjectView(R.id.tv_case_item_age)
    TextView mTvCaseItemAge;

    @InjectView(R.id.tv_case_item_rank)
    TextView mTvCaseItemRank;

    @InjectView(R.id.tv_case_item_field)
    TextView mTvCaseItemField;

    @InjectView(R.id.iv_case_item_one)
    NetworkImageView mIvCaseItemOne;

    @InjectView(R.id.iv_case_item_two)
    NetworkImageView mIvCaseItemTwo;

    @InjectView(R.id.iv_case_item_three)
    NetworkImageView mIvCaseItemThree;

    @InjectView(R.id.iv_case_item_four)
    NetworkImageView mIvCaseItemFour;

    @InjectView(R.id.ll_case_item_photos_container_one)
    LinearLayout mLlCaseItemPhotosContainerOne;

    @InjectView(R.id.iv_case_item_five)
    NetworkImageView mIvCaseItemFive;

    @InjectView(R.id.iv_case_item_six)
    NetworkImageView mIvCaseItemSix;

    @InjectView(R.id.ll_case_item_photos_container_two)
    LinearLayout mLlCaseItemPhotosContainerTwo;

    @InjectView(R.id.iv_case_item_seven)
    NetworkImageView mIvCaseItemSeven;

    @InjectView(R.id.iv_case_item_eight)
    NetworkImageView mIvCaseItemEight;

    @InjectView(R.id.iv_case_item_nine)
    NetworkImageView mIvCaseItemNine;

    @InjectView(R.id.ll_case_item_photos_container_three)
    LinearLayout mLlCaseItemPhotosContainerThree;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Image views in display order. Index i holds the i-th URL passed to setImages, so the array's
     * length of nine caps how many images can be shown.
     */
    private NetworkImageView[] mNetworkImageViews;

    /**
     * Row containers, three images per row: image index i belongs to row i/3.
     */
    private LinearLayout[] mContainers;

    public CaseItemLayout(Context context) {
        super(context);
        shareConstructor(context);
    }

    public CaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shareConstructor(context);
    }

    public CaseItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shareConstructor(context);
    }

    /**
     * Shared by all three constructors, and the order matters. The layout must be inflated into
     * this view before ButterKnife.inject can find the children. inject must run before the arrays
     * are built, otherwise they would be filled with null references.
     */
    private void shareConstructor(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_case_item, this, true);
        ButterKnife.inject(this);
        mNetworkImageViews = new NetworkImageView[]{
                mIvCaseItemOne,
                mIvCaseItemTwo,
                mIvCaseItemThree,
                mIvCaseItemFour,
                mIvCaseItemFive,
                mIvCaseItemSix,
                mIvCaseItemSeven,
                mIvCaseItemEight,
                mIvCaseItemNine
        };

        mContainers = new LinearLayout[]{
                mLlCaseItemPhotosContainerOne,
                mLlCaseItemPhotosContainerTwo,
                mLlCaseItemPhotosContainerThree
        };
    }

    public void setCaseProjectName(String projectName) {
        mTvCaseItemProjectName.setText(projectName);
    }

    public void setCaseName(String name) {
        mTvCaseItemName.setText(name);
    }

    public void setCaseAge(String age) {
        mTvCaseItemAge.setText(age);
    }

    public void setCaseRank(String rank) {
        mTvCaseItemRank.setText(rank);
    }

    @Deprecated
    public void setCaseField(String field) {
        mTvCaseItemField.setText(field);
    }

    /**
     * Resets the grid, then shows one image per URL. A null list, an empty list or one longer than
     * nine leaves every image invisible and every row gone. Example with five URLs: views 0 to 4
     * become visible and load their URLs. Row 0 (for i = 0, 1, 2) and row 1 (for i = 3, 4) become
     * visible. Views 5 to 8 stay invisible and row 2 stays gone.
     */
    public void setImages(List<String> images) {
        hideImageViews();
        if (images != null && images.size() > 0 && images.size() <= 9) {
            for (int i = 0; i < images.size(); i++) {
                mNetworkImageViews[i].setVisibility(VISIBLE);
                // Loading goes through the image loader of the VolleyTool instance for this
                // context, and each NetworkImageView fetches its URL asynchronously.
                mNetworkImageViews[i].setImageUrl(images.get(i), VolleyTool.getInstance(mContext).getmImageLoader());
                // each container row holds three images
                mContainers[i/3].setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Images become INVISIBLE and keep their slot, so the images shown in a partly filled row stay
     * in place. Rows become GONE, so empty rows take up no height.
     */
    private void hideImageViews() {
        for (NetworkImageView view : mNetworkImageViews) {
            view.setVisibility(INVISIBLE);
        }

        for (LinearLayout linearLayout : mContainers) {
            linearLayout.setVisibility(GONE);
        }
    }
}
