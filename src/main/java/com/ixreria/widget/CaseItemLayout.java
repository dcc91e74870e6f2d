/*
 * A list item for a case that shows name, age, rank, project name and up to nine network images in
 * a three-by-three grid. The shared constructor inflates the item layout into itself, injects the
 * annotated views, then collects the nine image views and three row containers into arrays in
 * display order. setImages hides every image and row first, then shows one image view per URL
 * along with its row, and loads each image through the shared Volley image loader.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.network.VolleyTool;
import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CaseItemLayout extends LinearLayout {
	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	@ViewInject(R.id.ll_case_item_photos_container_one)
	LinearLayout mLlCaseItemPhotosContainerOne;
	
	@ViewInject(R.id.ll_case_item_photos_container_three)
	LinearLayout mLlCaseItemPhotosContainerThree;
	
	@ViewInject(R.id.ll_case_item_photos_container_two)
	LinearLayout mLlCaseItemPhotosContainerTwo;
	
	@ViewInject(R.id.iv_case_item_eight)
	NetworkImageView mIvCaseItemEight;

	@ViewInject(R.id.iv_case_item_five)
	NetworkImageView mIvCaseItemFive;
	
	@ViewInject(R.id.iv_case_item_four)
	NetworkImageView mIvCaseItemFour;
	
	@ViewInject(R.id.iv_case_item_nine)
	NetworkImageView mIvCaseItemNine;
	
	@ViewInject(R.id.iv_case_item_one)
	NetworkImageView mIvCaseItemOne;
	
	@ViewInject(R.id.iv_case_item_seven)
	NetworkImageView mIvCaseItemSeven;
	
	@ViewInject(R.id.iv_case_item_six)
	NetworkImageView mIvCaseItemSix;
	
	@ViewInject(R.id.iv_case_item_three)
	NetworkImageView mIvCaseItemThree;
	
	@ViewInject(R.id.iv_case_item_two)
	NetworkImageView mIvCaseItemTwo;
	
	@ViewInject(R.id.tv_case_item_age)
	TextView mTvCaseItemAge;
	
	@ViewInject(R.id.tv_case_item_field)
	TextView mTvCaseItemField;
	
	@ViewInject(R.id.tv_case_item_name)
	TextView mTvCaseItemName;
	
	@ViewInject(R.id.tv_case_item_project_name)
	TextView mTvCaseItemProjectName;
	
	@ViewInject(R.id.tv_case_item_rank)
	TextView mTvCaseItemRank;
	
	/**
	 * Row containers in top-to-bottom order; image i sits in row i / 3.
	 */
	private LinearLayout[] mContainers;
	
	/**
	 * Image views in grid order, so index i shows URL i.
	 */
	private NetworkImageView[] mNetworkImageViews;
	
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
	
	private void hideImageViews() {
		for (NetworkImageView networkImageView : mNetworkImageViews) {
			// Cells are made INVISIBLE, not GONE, so a partly filled row keeps its images in their
			// columns; whole rows are GONE so empty rows take no space.
			networkImageView.setVisibility(View.INVISIBLE);
		}
		
		for (LinearLayout container : mContainers) {
			container.setVisibility(View.GONE);
		}
	}
	
	private void shareConstructor(Context context) {
		mContext = context;
		
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.layout_case_item, this, true);
		
		// Injection must finish before the arrays below are built, since they copy the field
		// values as they are at that moment.
		ViewUtils.inject(this);
		
		mNetworkImageViews = new NetworkImageView[] {
				mIvCaseItemOne, mIvCaseItemTwo, mIvCaseItemThree,
				mIvCaseItemFour, mIvCaseItemFive, mIvCaseItemSix,
				mIvCaseItemSeven, mIvCaseItemEight, mIvCaseItemNine };
		
		mContainers = new LinearLayout[] { mLlCaseItemPhotosContainerOne,
				mLlCaseItemPhotosContainerTwo, mLlCaseItemPhotosContainerThree };
	}
	
	public void setCaseAge(String age) {
		mTvCaseItemAge.setText(age);
	}
	
	@Deprecated
	public void setCaseField(String field) {
		mTvCaseItemField.setText(field);
	}
	
	public void setCaseName(String name) {
		mTvCaseItemName.setText(name);
	}
	
	public void setCaseProjectName(String projectName) {
		mTvCaseItemProjectName.setText(projectName);
	}
	
	public void setCaseRank(String rank) {
		mTvCaseItemRank.setText(rank);
	}
	
	public void setImages(List<String> urls) {
		// Everything is hidden first, so a reused item does not keep images from its last data.
		hideImageViews();
		
		// images are laid out in rows of three
		if (urls != null && urls.size() > 0 && urls.size() <= 9) {
			for (int i = 0; i < urls.size(); i++) {
				mNetworkImageViews[i].setVisibility(View.VISIBLE);
				mNetworkImageViews[i].setImageUrl(urls.get(i),
						                          VolleyTool.getInstance(mContext).getmImageLoader());
				// Example: four URLs show images 0 to 3 and rows 0 and 1, since 3 / 3 is 1.
				mContainers[i / 3].setVisibility(View.VISIBLE);
			}
		}
	}
}
